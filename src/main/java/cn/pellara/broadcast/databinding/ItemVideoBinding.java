/*
 * Inflates the item_video layout and holds typed references to its FrameLayout root and five
 * required children, among them an AdView, a ControllerView and a FrameLayout player area. bind
 * finds each child by ID, throwing on the first absent one, then stores the root twice: privately
 * for getRoot and publicly as rootView. Both root fields are the same object, and the root must be
 * a FrameLayout.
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
import cn.pellara.broadcast.view.ControllerView;
import cn.pellara.broadcast.widget.AdView;

public final class ItemVideoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which holds the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ControllerView controllerView;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final FrameLayout playerView;

  /**
   * Public alias of the root, the same instance as rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  private ItemVideoBinding(@NonNull FrameLayout rootView_, @NonNull AdView adView,
      @NonNull ControllerView controllerView, @NonNull ImageView imgThumb,
      @NonNull ImageView ivPlayIcon, @NonNull FrameLayout playerView,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.adView = adView;
    this.controllerView = controllerView;
    this.imgThumb = imgThumb;
    this.ivPlayIcon = ivPlayIcon;
    this.playerView = playerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; with attachToParent true it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a null result that exits this block leaves id
    // naming the missing child; ad_view is checked first and player_view last.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.controllerView;
      ControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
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

      // The root itself fills the rootView field, so the constructor receives the same FrameLayout
      // as its first and last argument.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ItemVideoBinding((FrameLayout) rootView, adView, controllerView, imgThumb,
          ivPlayIcon, playerView, rootLayout);
    }
    // For example, a missing controllerView yields a message ending in
    // cn.pellara.broadcast:id/controllerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
