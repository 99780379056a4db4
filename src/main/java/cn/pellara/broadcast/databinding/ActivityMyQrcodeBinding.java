/*
 * Binds the QR code screen. inflate builds the layout and passes its root to bind, which finds
 * iv_scan, qr_code and the toolbar include in that order, and throws naming the first ID missing.
 * The include is wrapped in its own ViewTitle1Binding, so the screen reaches the title bar's views
 * through toolbar rather than through fields of its own.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.databinding.ViewTitle1Binding;

/**
 * Holds the views of activity_my_qrcode. toolbar is the binding of the included view_title_1, so
 * its right title is reached as toolbar.rightTitle.
 */
public final class ActivityMyQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, matching the view found under iv_scan, so only TextView members are
   * reachable through it.
   */
  @NonNull
  public final TextView ivScan;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ViewTitle1Binding toolbar;

  private ActivityMyQrcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView ivScan,
      @NonNull ImageView qrCode, @NonNull ViewTitle1Binding toolbar) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.qrCode = qrCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrcodeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.iv_scan;
      TextView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include's root is found here as a plain View, by the ID given on the include tag; the
      // typed views inside it are bound on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested binding: its fields come from the children of the included root, not from the outer
      // rootView.
      ViewTitle1Binding binding_toolbar = ViewTitle1Binding.bind(toolbar);

      // Casting rootView to LinearLayout requires this layout's root to be that type, else
      // ClassCastException.
      return new ActivityMyQrcodeBinding((LinearLayout) rootView, ivScan, qrCode, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
