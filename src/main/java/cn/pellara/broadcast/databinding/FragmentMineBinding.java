/*
 * Gives typed access to the fragment_mine layout: a CoordinatorLayout root with an AppBarLayout,
 * an androidx Toolbar, an XTabLayout, a ViewPager, a RoundRectView, three LinearLayouts, two
 * ImageViews and thirteen TextViews. bind resolves these 23 children in a fixed order and creates
 * the holder only when all are present, so one missing child fails the whole binding. The inflate
 * overloads only build the view tree and delegate to bind. Each child must be not just present but
 * of the declared class, since lookups are assigned to typed locals.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.R;

import com.androidkun.xtablayout.XTabLayout;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The holder only keeps references to views; it never reads or changes their content.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so that getRoot returns the concrete class and callers need no
   * cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout followers;

  @NonNull
  public final LinearLayout followings;

  @NonNull
  public final LinearLayout friends;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RoundRectView lShop;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the same order as the lookups in bind, and the call at the end of bind
   * passes them by position. Many share the TextView type, so swapping two of them would still
   * compile but bind the wrong views.
   */
  private FragmentMineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull LinearLayout followers,
      @NonNull LinearLayout followings, @NonNull LinearLayout friends, @NonNull ImageView ivBg,
      @NonNull ImageView ivHead, @NonNull RoundRectView lShop, @NonNull XTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvEditInfo, @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount,
      @NonNull TextView tvFriendCount, @NonNull TextView tvId, @NonNull TextView tvLikeCount,
      @NonNull TextView tvLogout, @NonNull TextView tvNickname, @NonNull TextView tvShop,
      @NonNull TextView tvSign, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.followers = followers;
    this.followings = followings;
    this.friends = friends;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.lShop = lShop;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvEditInfo = tvEditInfo;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvFriendCount = tvFriendCount;
    this.tvId = tvId;
    this.tvLikeCount = tvLikeCount;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvShop = tvShop;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (third argument false); a given parent only supplies layout
    // params. When attachToParent is true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor. id keeps the value
    // of the view that was not found, for the error path below.
    missingId: {
      id = R.id.appbarlayout;
      // findChildViewById returns a generic type. A view found under this id but of another class
      // throws ClassCastException at this assignment, not the missing-view exception.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.followers;
      LinearLayout followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.followings;
      LinearLayout followings = ViewBindings.findChildViewById(rootView, id);
      if (followings == null) {
        break missingId;
      }

      id = R.id.friends;
      LinearLayout friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // lShop must be a RoundRectView from the shape library; any other view class under l_shop
      // fails at this assignment.
      id = R.id.l_shop;
      RoundRectView lShop = ViewBindings.findChildViewById(rootView, id);
      if (lShop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // R.id values are app-wide, and R.id.toolbar is also used in other layouts for a TextView or
      // a FrameLayout. Here it must resolve to an androidx Toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      // The three count TextViews are looked up separately from the followers, followings and
      // friends containers above. The binding itself does not link them.
      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      TextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last of the 23 lookups, so a missing viewPager is reported only when every
      // earlier view exists.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 23 views are found. The cast requires the layout root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentMineBinding((CoordinatorLayout) rootView, appbarlayout, followers,
          followings, friends, ivBg, ivHead, lShop, tabLayout, toolbar, tvAge, tvCity, tvEditInfo,
          tvFansCount, tvFollowCount, tvFriendCount, tvId, tvLikeCount, tvLogout, tvNickname,
          tvShop, tvSign, tvTitle, viewPager);
    }
    // For example, if tv_logout alone is missing, id is R.id.tv_logout, the message ends in
    // id/tv_logout, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
