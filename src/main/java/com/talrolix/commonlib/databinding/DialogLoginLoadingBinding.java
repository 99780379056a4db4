/*
 * Wraps the dialog_login_loading layout, whose root is a RelativeLayout and which exposes no child
 * views, so binding only checks and casts the root.
 */
package com.talrolix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrolix.commonlib.R;

import java.util.Objects;

public final class DialogLoginLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogLoginLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while false keeps the returned view the inflated
    // root, which is then attached by hand.
    View root = inflater.inflate(R.layout.dialog_login_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginLoadingBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView; a root that is not a
    // RelativeLayout fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new DialogLoginLoadingBinding((RelativeLayout) rootView);
  }
}
