/*
 * Holds typed references to the views of the view_title layout: a back ImageView, two TextViews
 * and the FrameLayout root. Callers either call inflate, which ends in bind, or call bind on a
 * root that is already inflated. bind looks up each child by id once, so later field access does
 * no view search.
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

public final class ViewTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView titleView;

  /**
   * Refers to the same view as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout toolbar;

  private ViewTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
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
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params, and adds the view
    // by hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first missing view, and that id becomes the resource name in the exception below.
    // A root that is not a FrameLayout fails at the cast with ClassCastException.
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

      return new ViewTitleBinding((FrameLayout) rootView, btnBack, rightTitle, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
