/*
 * Binds the layout_status_layout_manager_empty layout, a LinearLayout root holding
 * btStatusEmptyClick, ivStatusEmptyImg and tvStatusEmptyContent. The three children are found by
 * id in bind, which both inflate overloads call after inflating; if any is absent bind throws
 * instead of returning, so the public fields are never null on a returned binding.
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

public final class LayoutStatusLayoutManagerEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though its id begins with bt_, so callers get only TextView methods on
   * it.
   */
  @NonNull
  public final TextView btStatusEmptyClick;

  @NonNull
  public final ImageView ivStatusEmptyImg;

  @NonNull
  public final TextView tvStatusEmptyContent;

  private LayoutStatusLayoutManagerEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btStatusEmptyClick, @NonNull ImageView ivStatusEmptyImg,
      @NonNull TextView tvStatusEmptyContent) {
    this.rootView = rootView;
    this.btStatusEmptyClick = btStatusEmptyClick;
    this.ivStatusEmptyImg = ivStatusEmptyImg;
    this.tvStatusEmptyContent = tvStatusEmptyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusLayoutManagerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLayoutManagerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params to the inflated root; keeping attachToRoot false makes inflate
    // return that root rather than parent.
    View root = inflater.inflate(R.layout.layout_status_layout_manager_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLayoutManagerEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Check order is bt_status_empty_click, iv_status_empty_img, tv_status_empty_content; a
    // missing view breaks out with id naming it, so if only the image is absent the message names
    // iv_status_empty_img.
    missingId: {
      id = R.id.bt_status_empty_click;
      TextView btStatusEmptyClick = ViewBindings.findChildViewById(rootView, id);
      if (btStatusEmptyClick == null) {
        break missingId;
      }

      id = R.id.iv_status_empty_img;
      ImageView ivStatusEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusEmptyImg == null) {
        break missingId;
      }

      id = R.id.tv_status_empty_content;
      TextView tvStatusEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusEmptyContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutStatusLayoutManagerEmptyBinding((LinearLayout) rootView, btStatusEmptyClick,
          ivStatusEmptyImg, tvStatusEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
