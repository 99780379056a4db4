/*
 * Binds the item_message_follow layout, a ConstraintLayout root with a CircleView, a FollowButton,
 * an ImageView and three TextViews, to public final fields. The inflate overloads load the layout
 * and pass its root to bind, which searches for each of the six ids in order and constructs the
 * binding only after every one is found. A missing child stops the search and raises an exception
 * that names it.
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

public final class ItemMessageFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final TextView followDate;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView userFollowStatus;

  @NonNull
  public final TextView userName;

  private ItemMessageFollowBinding(@NonNull ConstraintLayout rootView, @NonNull CircleView circle,
      @NonNull FollowButton followButton, @NonNull TextView followDate, @NonNull ImageView ivHead,
      @NonNull TextView userFollowStatus, @NonNull TextView userName) {
    this.rootView = rootView;
    this.circle = circle;
    this.followButton = followButton;
    this.followDate = followDate;
    this.ivHead = ivHead;
    this.userFollowStatus = userFollowStatus;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // keeps it detached; addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFollowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a break leaves it set to the missing one. E.g. a layout
    // lacking follow_button breaks right after circle resolves, with id equal to
    // R.id.follow_button.
    int id;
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

      id = R.id.follow_date;
      TextView followDate = ViewBindings.findChildViewById(rootView, id);
      if (followDate == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.user_follow_status;
      TextView userFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (userFollowStatus == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a view of another type passed to bind fails here
      // with ClassCastException.
      return new ItemMessageFollowBinding((ConstraintLayout) rootView, circle, followButton,
          followDate, ivHead, userFollowStatus, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
