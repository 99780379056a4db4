/*
 * Binds the dialog_sex_select layout: a RoundRectView root with the text views tvCancel, tvMan,
 * tvSecrecy and tvWoman. inflate builds the layout and defers to bind; bind can also wrap a view
 * inflated elsewhere, provided it contains all four ids under a RoundRectView root.
 */
package com.talrolix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolix.commonlib.R;
import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final RoundRectView rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvSecrecy;

  @NonNull
  public final TextView tvWoman;

  private DialogSexSelectBinding(@NonNull RoundRectView rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvMan, @NonNull TextView tvSecrecy, @NonNull TextView tvWoman) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMan = tvMan;
    this.tvSecrecy = tvSecrecy;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public RoundRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; the
    // parent is used only for layout params and is joined below when asked.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_cancel, tv_man, tv_secrecy, tv_woman; the first null breaks out with id still
    // set to that view's id, so exactly one missing id is reported per failure.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_secrecy;
      TextView tvSecrecy = ViewBindings.findChildViewById(rootView, id);
      if (tvSecrecy == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      return new DialogSexSelectBinding((RoundRectView) rootView, tvCancel, tvMan, tvSecrecy,
          tvWoman);
    }
    // getResourceName resolves against rootView's resources, giving a readable name for the
    // missing id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
