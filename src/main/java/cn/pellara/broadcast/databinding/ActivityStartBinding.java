/*
 * Maps the activity_start layout to typed references. bind finds the ImageView bg and exposes the
 * LinearLayout root twice, as getRoot() and as the public field root. inflate builds the tree and
 * runs the same bind.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * The same object as rootView; it is not looked up, so the root's own ID is never checked.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityStartBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.bg = bg;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.bg;
      // bg is the only lookup, so it is the only ID that can appear in the missing-view message.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById searches only descendants and
      // would not find the root itself.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityStartBinding((LinearLayout) rootView, bg, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
