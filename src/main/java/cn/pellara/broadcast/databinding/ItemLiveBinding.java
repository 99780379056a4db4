/*
 * Wraps the item_live layout: a FrameLayout root holding four ImageViews and a nested FrameLayout,
 * exposed as final fields. Both inflate overloads inflate the layout and hand the view to bind,
 * which looks up each child by id in a fixed order and builds the binding only if all five are
 * found. The root is held twice, privately for getRoot and publicly as rootView.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final FrameLayout playerView;

  /**
   * Same object as rootView_; the root itself is exposed under this name rather than found as a
   * child.
   */
  @NonNull
  public final FrameLayout rootView;

  private ItemLiveBinding(@NonNull FrameLayout rootView_, @NonNull ImageView imgThumb,
      @NonNull ImageView ivFocus, @NonNull ImageView ivHead, @NonNull ImageView ivPlayIcon,
      @NonNull FrameLayout playerView, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.imgThumb = imgThumb;
    this.ivFocus = ivFocus;
    this.ivHead = ivHead;
    this.ivPlayIcon = ivPlayIcon;
    this.playerView = playerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, when a lookup fails and the block is left, it
    // still holds the id that was missing.
    int id;
    missingId: {
      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.player_view;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // No lookup is done for the public rootView field; it is the root passed in, cast once more,
      // and a root that is not a FrameLayout throws ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ItemLiveBinding((FrameLayout) rootView, imgThumb, ivFocus, ivHead, ivPlayIcon,
          playerView, rootView_);
    }
    // Reached only through a break, so the first missing child in lookup order is reported; e.g.
    // if img_thumb is found but iv_focus is not, the message names iv_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
