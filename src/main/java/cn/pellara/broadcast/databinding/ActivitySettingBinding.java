/*
 * Maps the activity_setting layout to typed references. bind finds eight LinearLayout children and
 * two TextViews by ID and stores them with the LinearLayout root in final fields. inflate builds
 * the tree and then runs the same bind, so the ten lookups are the only path to a binding. A
 * missing child stops construction with a named exception.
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

/**
 * Every field is final and set once in the private constructor; a binding can only be obtained
 * through inflate or bind.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight LinearLayout fields are typed as layouts, so callers can attach click listeners to
   * them but get no widget-specific methods.
   */
  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LinearLayout linearLogout;

  @NonNull
  public final LinearLayout linearSmrz;

  @NonNull
  public final LinearLayout linearUnregister;

  @NonNull
  public final LinearLayout myQrCode;

  @NonNull
  public final LinearLayout myWallet;

  @NonNull
  public final LinearLayout privacyAgreement;

  /**
   * A TextView looked up as R.id.real_name_tatus, so the layout must use exactly that ID.
   */
  @NonNull
  public final TextView realNameTatus;

  /**
   * tvClearCache is a separate TextView from the clearCache LinearLayout, and bind requires both.
   */
  @NonNull
  public final TextView tvClearCache;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clearCache,
      @NonNull LinearLayout linearFeedback, @NonNull LinearLayout linearLogout,
      @NonNull LinearLayout linearSmrz, @NonNull LinearLayout linearUnregister,
      @NonNull LinearLayout myQrCode, @NonNull LinearLayout myWallet,
      @NonNull LinearLayout privacyAgreement, @NonNull TextView realNameTatus,
      @NonNull TextView tvClearCache) {
    this.rootView = rootView;
    this.clearCache = clearCache;
    this.linearFeedback = linearFeedback;
    this.linearLogout = linearLogout;
    this.linearSmrz = linearSmrz;
    this.linearUnregister = linearUnregister;
    this.myQrCode = myQrCode;
    this.myWallet = myWallet;
    this.privacyAgreement = privacyAgreement;
    this.realNameTatus = realNameTatus;
    this.tvClearCache = tvClearCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.clear_cache;
      // Each lookup casts on assignment. If a view with this ID exists but is not a LinearLayout,
      // a ClassCastException is thrown rather than the missing-view message.
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.linear_feedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.linear_logout;
      LinearLayout linearLogout = ViewBindings.findChildViewById(rootView, id);
      if (linearLogout == null) {
        break missingId;
      }

      id = R.id.linear_smrz;
      LinearLayout linearSmrz = ViewBindings.findChildViewById(rootView, id);
      if (linearSmrz == null) {
        break missingId;
      }

      id = R.id.linear_unregister;
      LinearLayout linearUnregister = ViewBindings.findChildViewById(rootView, id);
      if (linearUnregister == null) {
        break missingId;
      }

      id = R.id.my_qr_code;
      LinearLayout myQrCode = ViewBindings.findChildViewById(rootView, id);
      if (myQrCode == null) {
        break missingId;
      }

      id = R.id.my_wallet;
      LinearLayout myWallet = ViewBindings.findChildViewById(rootView, id);
      if (myWallet == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      LinearLayout privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.real_name_tatus;
      TextView realNameTatus = ViewBindings.findChildViewById(rootView, id);
      if (realNameTatus == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, clearCache, linearFeedback,
          linearLogout, linearSmrz, linearUnregister, myQrCode, myWallet, privacyAgreement,
          realNameTatus, tvClearCache);
    }
    // If, say, only linear_smrz is absent, id holds R.id.linear_smrz here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
