/*
 * Turns the activity_real_name_auth layout into typed view references. inflate builds the view
 * tree and passes its root to bind. bind finds the two EditText and two ImageView children by ID
 * and stores them, with the LinearLayout root, in final fields. Callers then read those fields and
 * attach getRoot() to the screen.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editIdcard;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivBm;

  @NonNull
  public final ImageView ivZm;

  private ActivityRealNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editIdcard, @NonNull EditText editName, @NonNull ImageView ivBm,
      @NonNull ImageView ivZm) {
    this.rootView = rootView;
    this.editIdcard = editIdcard;
    this.editName = editName;
    this.ivBm = ivBm;
    this.ivZm = ivZm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.edit_idcard;
      EditText editIdcard = ViewBindings.findChildViewById(rootView, id);
      if (editIdcard == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_bm;
      ImageView ivBm = ViewBindings.findChildViewById(rootView, id);
      if (ivBm == null) {
        break missingId;
      }

      id = R.id.iv_zm;
      ImageView ivZm = ViewBindings.findChildViewById(rootView, id);
      if (ivZm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityRealNameAuthBinding((LinearLayout) rootView, editIdcard, editName, ivBm,
          ivZm);
    }
    // id still holds the ID of the failed lookup, so getResourceName turns it into a readable
    // package:id/entry name, such as one ending in iv_zm, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
