/*
 * Binds the user detail layout, whose root is a CoordinatorLayout, to typed fields. The inflate
 * overloads build the tree and hand its root to bind. bind looks up twenty required children by
 * resource ID in a fixed order and stores them in final public fields. Any missing ID aborts the
 * lookup, and bind throws a NullPointerException naming that ID, so every field of an instance is
 * non-null. Several fields use widget classes outside the framework, such as FollowButton,
 * XTabLayout and RoundRectView.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.FollowButton;

import com.androidkun.xtablayout.XTabLayout;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the passed view to CoordinatorLayout to fill
   * it, so binding a tree with another root type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Typed as the app's FollowButton, so the view with ID bt_follow must be that class or a
   * subclass. The generic result of findChildViewById is cast on assignment, and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final FollowButton btFollow;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  /**
   * A RoundRectView from the shapeofview library rather than a plain layout, so the layout must
   * declare l_shop with that class.
   */
  @NonNull
  public final RoundRectView lShop;

  /**
   * An XTabLayout rather than the Material TabLayout; changing the tab widget in the layout
   * requires changing this type as well.
   */
  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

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
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull FollowButton btFollow,
      @NonNull ImageView btnBack, @NonNull ImageView ivBg, @NonNull ImageView ivHead,
      @NonNull RoundRectView lShop, @NonNull XTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAge, @NonNull TextView tvCity, @NonNull TextView tvFansCount,
      @NonNull TextView tvFollowCount, @NonNull TextView tvFriendCount, @NonNull TextView tvId,
      @NonNull TextView tvLikeCount, @NonNull TextView tvNickname, @NonNull TextView tvShop,
      @NonNull TextView tvSign, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.btFollow = btFollow;
    this.btnBack = btnBack;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.lShop = lShop;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvFriendCount = tvFriendCount;
    this.tvId = tvId;
    this.tvLikeCount = tvLikeCount;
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
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is used only to build
    // layout parameters, and the view is attached by addView next, so the returned view is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a chain of early exits. Each break skips the constructor and falls
    // through to the error path with id still set to the lookup that failed.
    missingId: {
      // id is assigned before every lookup so the error path can name the view. Lookups go in this
      // order, so with both bt_follow and tv_title missing, only bt_follow is reported.
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.bt_follow;
      FollowButton btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, which is why the constructor can
      // take every view as @NonNull.
      return new ActivityUserDetailBinding((CoordinatorLayout) rootView, appbarlayout, btFollow,
          btnBack, ivBg, ivHead, lShop, tabLayout, toolbar, tvAge, tvCity, tvFansCount,
          tvFollowCount, tvFriendCount, tvId, tvLikeCount, tvNickname, tvShop, tvSign, tvTitle,
          viewPager);
    }
    // getResourceName turns the numeric ID into its full name: the package, then :id/, then the
    // entry. For example, a missing viewPager gives a message ending in :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
