/*
 * Binds the frame of a two-button dialog. inflate builds dialog_custom_common and passes its root
 * to bind, which finds content_view, left, right and title in that order, and throws naming the
 * first missing ID. The four fields are final, so callers can set text and click listeners on
 * these views but cannot swap them.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

/**
 * Holds the views of dialog_custom_common: title, a container for the caller's content and the
 * left and right buttons.
 */
public final class DialogCustomCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout container; children added by the caller stack on one another unless they are
   * positioned.
   */
  @NonNull
  public final FrameLayout contentView;

  /**
   * The left and right buttons are TextViews, so they take text and click listeners like any other
   * view.
   */
  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  private DialogCustomCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull TextView left, @NonNull TextView right,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.left = left;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomCommonBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting requires the root of dialog_custom_common to be a LinearLayout, else
      // ClassCastException.
      return new DialogCustomCommonBinding((LinearLayout) rootView, contentView, left, right,
          title);
    }
    // e.g. a name ending in :id/right when content_view and left were found but right was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
