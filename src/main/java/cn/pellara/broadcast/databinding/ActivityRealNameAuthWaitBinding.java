/*
 * Maps the activity_real_name_auth_wait layout to typed references. inflate builds the tree, and
 * bind looks up two TextView children by ID and keeps them with the LinearLayout root in final
 * fields. Once bound, tvReturn and tvTips stay tied to that one tree.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityRealNameAuthWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvTips;

  private ActivityRealNameAuthWaitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReturn, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvReturn = tvReturn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflater's attach flag is forced false. Attaching is done by addView, so the same
    // bind path serves both cases, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_name_auth_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthWaitBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.tv_return;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityRealNameAuthWaitBinding((LinearLayout) rootView, tvReturn, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
