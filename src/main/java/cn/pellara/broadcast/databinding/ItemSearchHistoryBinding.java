/*
 * Wraps the item_search_history layout, a LinearLayout root holding one TextView, in typed fields.
 * The inflate overloads load the layout and pass it to bind, which finds tv_txt or throws an
 * exception naming it.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTxt;

  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView then attaches on request and requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so the message after the block can name tv_txt if the lookup fails.
      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // tv_txt was found; the cast expects the root passed to bind to be a LinearLayout.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, tvTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
