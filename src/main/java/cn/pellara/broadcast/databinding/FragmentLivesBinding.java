/*
 * Gives typed access to the fragment_lives layout: a RelativeLayout root with two TextViews, a
 * loading widget, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind.
 * bind looks up the five children in a fixed order and builds the holder only when every one is
 * found. Otherwise it throws.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.widget.LoadingView;

public final class FragmentLivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshlayout;

  @NonNull
  public final TextView toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLivesBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull LoadingView loading, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout refreshlayout, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach (third argument false), and a given parent only
    // supplies layout params. Attaching happens in the addView call below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SwipeRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentLivesBinding((RelativeLayout) rootView, empty, loading, recyclerview,
          refreshlayout, toolbar);
    }
    // id still holds the value set just before the failed lookup. For example, if empty exists but
    // loading does not, id is R.id.loading and the message ends in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
