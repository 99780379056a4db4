/*
 * Binds the activity_edit_user_id layout to an object holding its root LinearLayout, the EditText
 * edit_input and the TextView tv_input. inflate creates the tree from the layout resource,
 * optionally adds it to a parent and then calls bind. bind fails with a NullPointerException
 * carrying the resource name of the first of the two IDs it cannot find.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityEditUserIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView tvInput;

  private ActivityEditUserIdBinding(@NonNull LinearLayout rootView, @NonNull EditText editInput,
      @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_user_id, parent, false);
    // The inflater call never attaches, so this addView is the only attach step; it runs only on
    // request and needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      return new ActivityEditUserIdBinding((LinearLayout) rootView, editInput, tvInput);
    }
    // id still holds the value set just before the failed lookup, either R.id.edit_input or
    // R.id.tv_input, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
