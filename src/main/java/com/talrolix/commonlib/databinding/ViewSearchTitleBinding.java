/*
 * Binds the view_search_title layout, a FrameLayout root holding editInput, ivScan and tvCancel.
 * bind finds these three by id and exposes the root twice, as getRoot() and as the toolbar field,
 * so both refer to the same FrameLayout. inflate only builds the view tree and defers to bind.
 */
package com.talrolix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolix.commonlib.R;

public final class ViewSearchTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView ivScan;

  /**
   * Same object as rootView; it is not looked up by id, so it can never be the missing view.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvCancel;

  private ViewSearchTitleBinding(@NonNull FrameLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView ivScan, @NonNull FrameLayout toolbar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.ivScan = ivScan;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root container layout params while
    // returning the root itself, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.view_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit_input, iv_scan, tv_cancel; the first null breaks out with id naming it, so
    // a layout lacking iv_scan reports iv_scan and never checks tv_cancel.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // The root layout itself is the toolbar.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ViewSearchTitleBinding((FrameLayout) rootView, editInput, ivScan, toolbar,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
