/*
 * Wraps the include_unimplemented layout, a LinearLayout root with no child views referenced by
 * id, so the binding exposes only getRoot().
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pellara.broadcast.R;

public final class IncludeUnimplementedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeUnimplementedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUnimplementedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUnimplementedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when asked. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.include_unimplemented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUnimplementedBinding bind(@NonNull View rootView) {
    // There is no child lookup here. The only checks are this explicit null test and the cast
    // below, which throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new IncludeUnimplementedBinding((LinearLayout) rootView);
  }
}
