/*
 * Inflates the item_search_video_2 layout and keeps typed references to six of its child views so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which resolves
 * every child by ID and either returns a fully populated instance or throws, so no view field of
 * an existing binding is null. The root must be a ConstraintLayout because bind casts it without
 * checking.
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
import cn.pellara.broadcast.view.CustomImageView;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemSearchVideo2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final CustomImageView snapshot;

  @NonNull
  public final TextView title;

  private ItemSearchVideo2Binding(@NonNull ConstraintLayout rootView, @NonNull CircleView circle,
      @NonNull ImageView ivHead, @NonNull ImageView ivLike, @NonNull TextView likeNum,
      @NonNull CustomImageView snapshot, @NonNull TextView title) {
    this.rootView = rootView;
    this.circle = circle;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.likeNum = likeNum;
    this.snapshot = snapshot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it; attaching is done by
    // hand afterwards. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_search_video_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideo2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the first null breaks out of this block, so afterwards id
    // names the missing view. Lookups run in alphabetical ID order, so if like_num and title are
    // both absent only like_num is reported.
    missingId: {
      id = R.id.circle;
      CircleView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.snapshot;
      CustomImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSearchVideo2Binding((ConstraintLayout) rootView, circle, ivHead, ivLike,
          likeNum, snapshot, title);
    }
    // Resource names take the package:type/entry form, so a missing title ends the message with
    // cn.pellara.broadcast:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
