/*
 * Binds the wallet screen's two data views to final fields. inflate builds activity_my_wallet and
 * passes its root to bind, which finds charge_list and then wallet_value beneath it, and throws
 * naming the first missing ID. Nothing here sets text or adapters; the binding only holds the
 * views.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

/**
 * Holds the views of activity_my_wallet: the balance text and the recharge option list. The
 * title bar include has no ID and is not bound.
 */
public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final TextView walletValue;

  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chargeList,
      @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.chargeList = chargeList;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.charge_list;
      // The list is looked up before the balance text, so when both are absent the error names
      // charge_list.
      RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.wallet_value;
      TextView walletValue = ViewBindings.findChildViewById(rootView, id);
      if (walletValue == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of this layout.
      return new ActivityMyWalletBinding((LinearLayout) rootView, chargeList, walletValue);
    }
    // e.g. a name ending in :id/wallet_value when only the balance text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
