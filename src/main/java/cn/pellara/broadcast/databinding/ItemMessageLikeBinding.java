/*
 * Binds the item_message_like layout to a ConstraintLayout root and seven typed children: a
 * CircleView, two ImageViews and four TextViews. Inflation goes through bind, which looks up
 * circle, follow_date, friend_status, iv_head, like_video_image, user_follow_status and user_name
 * in that order. Only when all seven are present does it construct the binding; otherwise it
 * throws with the resource name of the first id not found.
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

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemMessageLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final TextView followDate;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView likeVideoImage;

  @NonNull
  public final TextView userFollowStatus;

  @NonNull
  public final TextView userName;

  private ItemMessageLikeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleView circle,
      @NonNull TextView followDate, @NonNull TextView friendStatus, @NonNull ImageView ivHead,
      @NonNull ImageView likeVideoImage, @NonNull TextView userFollowStatus,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.circle = circle;
    this.followDate = followDate;
    this.friendStatus = friendStatus;
    this.ivHead = ivHead;
    this.likeVideoImage = likeVideoImage;
    this.userFollowStatus = userFollowStatus;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLikeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that on a break it names the failed child; e.g. if the first
    // four resolve but like_video_image does not, id is R.id.like_video_image.
    int id;
    missingId: {
      id = R.id.circle;
      CircleView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.follow_date;
      TextView followDate = ViewBindings.findChildViewById(rootView, id);
      if (followDate == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.like_video_image;
      ImageView likeVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (likeVideoImage == null) {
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

      // Every lookup succeeded by this point; the cast requires the root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ItemMessageLikeBinding((ConstraintLayout) rootView, circle, followDate,
          friendStatus, ivHead, likeVideoImage, userFollowStatus, userName);
    }
    // Only a break reaches here; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
