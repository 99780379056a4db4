/*
 * Binds the twelve views of the view_mine_header layout, rooted in a LinearLayout: one image view
 * and eleven text views. The inflate overloads create the tree, with or without a parent, and pass
 * its root to bind. bind resolves the ids one after another and builds the binding only if all
 * twelve are present, otherwise throwing with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ViewMineHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers can use LinearLayout methods on it
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAddFocus;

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
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so every instance comes from bind and holds non-null views in all twelve fields.
   */
  private ViewMineHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView tvAddFocus, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvEditInfo, @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount,
      @NonNull TextView tvFriendCount, @NonNull TextView tvId, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNickname, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvAddFocus = tvAddFocus;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvEditInfo = tvEditInfo;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvFriendCount = tvFriendCount;
    this.tvId = tvId;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached tree that the caller adds to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated LinearLayout is returned; with true the inflater would
    // return parent, which is not the view the cast in bind expects.
    View root = inflater.inflate(R.layout.view_mine_header, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Each step first stores the next id, then looks it up, so a break leaves id pointing at the
    // failed view; for a tree lacking both tv_age and tv_sign, id ends as R.id.tv_age and tv_sign
    // is never checked.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_add_focus;
      // The lookup casts its result to TextView here; a view of another class under tv_add_focus
      // throws ClassCastException, not the missing-view exception.
      TextView tvAddFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFocus == null) {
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

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewMineHeaderBinding((LinearLayout) rootView, ivHead, tvAddFocus, tvAge, tvCity,
          tvEditInfo, tvFansCount, tvFollowCount, tvFriendCount, tvId, tvLikeCount, tvNickname,
          tvSign);
    }
    // getResourceName gives the full name, such as "package:id/tv_age", which is joined to the
    // fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
