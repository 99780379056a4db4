/*
 * Binds the view_title_black_x layout, which has the same ids and view types as the plain title
 * layout: a back ImageView, a right TextView, a title TextView and a FrameLayout root. Both
 * inflate overloads end in bind, which resolves every child by id once and builds the binding with
 * all fields set. Callers then read the public fields directly.
 */
package com.talrolix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolix.commonlib.R;

public final class ViewTitleBlackXBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView titleView;

  /**
   * Not a separate child: bind passes the cast root here, so toolbar and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout toolbar;

  private ViewTitleBlackXBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView rightTitle, @NonNull TextView titleView, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rightTitle = rightTitle;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBlackXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBlackXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent is used only to build layout params, and it is
    // attached manually when attachToParent is true.
    View root = inflater.inflate(R.layout.view_title_black_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBlackXBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order and stop at the first miss, for example btn_back. The id left
    // in id is then resolved to its resource name for the NullPointerException message. The root
    // is cast without a check, so a non-FrameLayout root throws ClassCastException.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      FrameLayout toolbar = (FrameLayout) rootView;

      return new ViewTitleBlackXBinding((FrameLayout) rootView, btnBack, rightTitle, titleView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
