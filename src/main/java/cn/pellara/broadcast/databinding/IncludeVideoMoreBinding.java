/*
 * Binds the include_video_more layout, a LinearLayout root holding a cancel TextView and four
 * IconView children. Both inflate overloads finish in bind. bind looks the children up in a fixed
 * order and stops at the first one missing, so a binding it returns never holds a null field.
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
import cn.pellara.broadcast.view.IconView;

public final class IncludeVideoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final IconView delete;

  @NonNull
  public final IconView permission;

  @NonNull
  public final IconView save;

  @NonNull
  public final IconView top;

  private IncludeVideoMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull IconView delete, @NonNull IconView permission, @NonNull IconView save,
      @NonNull IconView top) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.permission = permission;
    this.save = save;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_video_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Order is cancel, delete, permission, save, top. For example, if only save is missing, the
    // first three lookups succeed, top is never searched, and the error names save.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      IconView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.permission;
      IconView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so another layout that reuses the save or cancel ids
      // does not interfere.
      id = R.id.save;
      IconView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.top;
      IconView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the constructor takes the views in the same
      // order they were resolved.
      return new IncludeVideoMoreBinding((LinearLayout) rootView, cancel, delete, permission, save,
          top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
