/*
 * Maps the activity_scan_qr_code layout to typed references for a scanning screen. bind finds six
 * views by ID and wraps the appbar view in a ViewTitle1Binding. It keeps the rest, including the
 * DecoratedBarcodeView scanner and the custom IconView and QrCodeScannerRect, with the
 * ConstraintLayout root. inflate builds the tree and then runs the same bind, so every binding
 * passes through those lookups.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.IconView;
import cn.pellara.broadcast.view.QrCodeScannerRect;

import com.talrolix.commonlib.databinding.ViewTitle1Binding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The root is a ConstraintLayout, so getRoot and the cast in bind use that type instead of
 * LinearLayout.
 */
public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewTitle1Binding appbar;

  @NonNull
  public final IconView iconFlash;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * The barcode scanner view is only held here; the binding itself neither starts nor stops
   * scanning.
   */
  @NonNull
  public final DecoratedBarcodeView scanner;

  @NonNull
  public final QrCodeScannerRect scannerRect;

  @NonNull
  public final TextView tvQrCode;

  private ActivityScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTitle1Binding appbar, @NonNull IconView iconFlash, @NonNull ImageView ivQrCode,
      @NonNull DecoratedBarcodeView scanner, @NonNull QrCodeScannerRect scannerRect,
      @NonNull TextView tvQrCode) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.iconFlash = iconFlash;
    this.ivQrCode = ivQrCode;
    this.scanner = scanner;
    this.scannerRect = scannerRect;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar binding is built right after its lookup, before the other views are checked. It
      // is therefore created even when a later lookup fails and the method throws.
      ViewTitle1Binding binding_appbar = ViewTitle1Binding.bind(appbar);

      id = R.id.icon_flash;
      IconView iconFlash = ViewBindings.findChildViewById(rootView, id);
      if (iconFlash == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.scanner;
      DecoratedBarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.scanner_rect;
      QrCodeScannerRect scannerRect = ViewBindings.findChildViewById(rootView, id);
      if (scannerRect == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      // Reached only after all six lookups pass; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityScanQrCodeBinding((ConstraintLayout) rootView, binding_appbar, iconFlash,
          ivQrCode, scanner, scannerRect, tvQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
