/*
 * Binds the item_message_comment layout, whose root is a SwipeMenuView, to nine typed child
 * fields, among them a nested ConstraintLayout, a delete ImageView and several TextViews. inflate
 * loads the layout and forwards the view to bind. bind resolves the nine ids one by one in a fixed
 * order; the first lookup that returns null ends the labeled block and leads to an exception
 * naming that id. Callers therefore get either a binding whose fields are all non-null or no
 * binding at all.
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

import com.talrolix.commonlib.widget.SwipeMenuView;
import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemMessageCommentBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; its SwipeMenuView type comes from the layout and
   * is checked by the cast in bind.
   */
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ImageView delete;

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

  private ItemMessageCommentBinding(@NonNull SwipeMenuView rootView, @NonNull CircleView circle,
      @NonNull ConstraintLayout commentLayout, @NonNull ImageView delete,
      @NonNull TextView followDate, @NonNull TextView friendStatus, @NonNull ImageView ivHead,
      @NonNull ImageView likeVideoImage, @NonNull TextView userFollowStatus,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.circle = circle;
    this.commentLayout = commentLayout;
    this.delete = delete;
    this.followDate = followDate;
    this.friendStatus = friendStatus;
    this.ivHead = ivHead;
    this.likeVideoImage = likeVideoImage;
    this.userFollowStatus = userFollowStatus;
    this.userName = userName;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; when attachToParent is true, addView attaches the
    // root, and parent must not be null then.
    View root = inflater.inflate(R.layout.item_message_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCommentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the code after the block knows which id failed; e.g. if
    // circle and comment_layout resolve but delete does not, id still holds R.id.delete when the
    // break happens.
    int id;
    missingId: {
      id = R.id.circle;
      CircleView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      // All nine children are known to be non-null here, which is what lets the constructor's
      // @NonNull fields hold.
      return new ItemMessageCommentBinding((SwipeMenuView) rootView, circle, commentLayout,
          delete, followDate, friendStatus, ivHead, likeVideoImage, userFollowStatus, userName);
    }
    // Reached only via break; the exception carries the resource name of the missing id rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
