/*
 * Gives typed access to the views of the unregister layout. inflate builds the view tree and
 * passes its root to bind, which looks up five required children by resource ID and keeps them in
 * final fields. An instance exists only when every lookup succeeded; otherwise bind throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityUnregisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout to
   * fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView editPhone;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnregister;

  private ActivityUnregisterBinding(@NonNull LinearLayout rootView, @NonNull EditText editCode,
      @NonNull TextView editPhone, @NonNull TextView tvGetCode, @NonNull TextView tvTips,
      @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.tvGetCode = tvGetCode;
    this.tvTips = tvTips;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters. Attaching is done
    // separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was missing. The
    // lookups run in this order, so the first absent one is reported.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      TextView editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      return new ActivityUnregisterBinding((LinearLayout) rootView, editCode, editPhone,
          tvGetCode, tvTips, tvUnregister);
    }
    // getResourceName gives the full resource name. For example, if edit_code is found but
    // edit_phone is not, the message ends with the app package followed by :id/edit_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
