/*
 * Binds the view_title_1 layout: a FrameLayout root containing btnBack, rightTitle and titleView,
 * with the root also exposed as the toolbar field. inflate creates the tree and hands its root to
 * bind, which looks up the three children by id and throws naming the first one missing.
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

public final class ViewTitle1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView titleView;

  /**
   * Refers to the same FrameLayout that getRoot() returns.
   */
  @NonNull
  public final FrameLayout toolbar;

  private ViewTitle1Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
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
  public static ViewTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; parent only
    // supplies layout params and is attached below if requested.
    View root = inflater.inflate(R.layout.view_title_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitle1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the btn_back, rightTitle and titleView lookups, so a break leaves
    // it on the failing one; a layout without rightTitle reports rightTitle.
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

      // The root layout itself is the toolbar.
      FrameLayout toolbar = (FrameLayout) rootView;

      // Both the first and last arguments are the root cast to FrameLayout; any other root type
      // throws ClassCastException.
      return new ViewTitle1Binding((FrameLayout) rootView, btnBack, rightTitle, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
