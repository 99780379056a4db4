/*
 * Inflates the item_user_info layout and keeps typed references to six child views, including a
 * FollowButton and three text fields. Both inflate overloads delegate to bind, which resolves each
 * child by ID in turn and throws on the first one absent, so every field of a built binding is
 * non-null. The root must be a ConstraintLayout because bind casts it.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.FollowButton;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemUserInfoBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView userFansNums;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CircleView circle,
      @NonNull FollowButton followButton, @NonNull ImageView ivHead,
      @NonNull TextView userFansNums, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.circle = circle;
    this.followButton = followButton;
    this.ivHead = ivHead;
    this.userFansNums = userFansNums;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a null breaks out of this block id identifies
    // the missing child. Lookups follow alphabetical ID order, so with follow_button and user_id
    // both absent, follow_button is named.
    missingId: {
      id = R.id.circle;
      CircleView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.user_fans_nums;
      TextView userFansNums = ViewBindings.findChildViewById(rootView, id);
      if (userFansNums == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ItemUserInfoBinding((ConstraintLayout) rootView, circle, followButton, ivHead,
          userFansNums, userId, userName);
    }
    // A missing user_fans_nums, for instance, gives "Missing required view with ID:
    // cn.pellara.broadcast:id/user_fans_nums".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
