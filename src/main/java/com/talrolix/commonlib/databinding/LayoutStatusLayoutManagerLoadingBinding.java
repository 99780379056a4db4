/*
 * Binds the layout_status_layout_manager_loading layout, a LinearLayout root with a single
 * tvStatusLoadingContent text view. inflate builds the layout and passes the root to bind, which
 * must find that text view by id or throws naming it.
 */
package com.talrolix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolix.commonlib.R;

public final class LayoutStatusLayoutManagerLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatusLoadingContent;

  private LayoutStatusLayoutManagerLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatusLoadingContent) {
    this.rootView = rootView;
    this.tvStatusLoadingContent = tvStatusLoadingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusLayoutManagerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLayoutManagerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attachToRoot false keeps the returned view the layout root
    // that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_status_layout_manager_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLayoutManagerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the block has one exit: a null lookup leaves id as
    // tv_status_loading_content for the message.
    missingId: {
      id = R.id.tv_status_loading_content;
      TextView tvStatusLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLoadingContent == null) {
        break missingId;
      }

      return new LayoutStatusLayoutManagerLoadingBinding((LinearLayout) rootView,
          tvStatusLoadingContent);
    }
    // Building the name needs rootView's resources; the result is thrown inside a
    // NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
