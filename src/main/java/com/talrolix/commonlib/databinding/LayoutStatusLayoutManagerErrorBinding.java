/*
 * Binds the layout_status_layout_manager_error layout: a LinearLayout root with
 * btStatusErrorClick, ivStatusErrorImage and tvStatusErrorContent. inflate creates the tree and
 * hands its root to bind, which fetches each child by id and throws when one is missing, so a
 * returned binding always has all three views set.
 */
package com.talrolix.commonlib.databinding;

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

import com.talrolix.commonlib.R;

public final class LayoutStatusLayoutManagerErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the found view to a TextView, so the view under bt_status_error_click must be a
   * TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btStatusErrorClick;

  @NonNull
  public final ImageView ivStatusErrorImage;

  @NonNull
  public final TextView tvStatusErrorContent;

  private LayoutStatusLayoutManagerErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btStatusErrorClick, @NonNull ImageView ivStatusErrorImage,
      @NonNull TextView tvStatusErrorContent) {
    this.rootView = rootView;
    this.btStatusErrorClick = btStatusErrorClick;
    this.ivStatusErrorImage = ivStatusErrorImage;
    this.tvStatusErrorContent = tvStatusErrorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusLayoutManagerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLayoutManagerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_layout_manager_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLayoutManagerErrorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can report which view failed; with
    // tv_status_error_content absent, both earlier lookups succeed and the message names
    // tv_status_error_content.
    missingId: {
      id = R.id.bt_status_error_click;
      TextView btStatusErrorClick = ViewBindings.findChildViewById(rootView, id);
      if (btStatusErrorClick == null) {
        break missingId;
      }

      id = R.id.iv_status_error_image;
      ImageView ivStatusErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusErrorImage == null) {
        break missingId;
      }

      id = R.id.tv_status_error_content;
      TextView tvStatusErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusErrorContent == null) {
        break missingId;
      }

      return new LayoutStatusLayoutManagerErrorBinding((LinearLayout) rootView, btStatusErrorClick,
          ivStatusErrorImage, tvStatusErrorContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
