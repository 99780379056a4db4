/*
 * Binds the fragment_tiktok layout, a RelativeLayout root holding a LoadingView, a
 * SwipeRefreshLayout and a VerticalViewPager. Both inflate overloads end in bind. bind resolves
 * the three children in a fixed order and throws on the first one that is absent, so a binding it
 * returns always carries all three views non-null.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.widget.LoadingView;
import com.talrolix.commonlib.widget.VerticalViewPager;

public final class FragmentTiktokBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final VerticalViewPager vvp;

  private FragmentTiktokBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loading,
      @NonNull SwipeRefreshLayout mRefreshLayout, @NonNull VerticalViewPager vvp) {
    this.rootView = rootView;
    this.loading = loading;
    this.mRefreshLayout = mRefreshLayout;
    this.vvp = vvp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind runs on it either way; it is added to parent by hand
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiktokBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Example: if loading is found but mRefreshLayout is not, id stays R.id.mRefreshLayout and vvp
    // is never looked up. The message then names mRefreshLayout.
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vvp;
      VerticalViewPager vvp = ViewBindings.findChildViewById(rootView, id);
      if (vvp == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with another root type throws
      // ClassCastException here.
      return new FragmentTiktokBinding((RelativeLayout) rootView, loading, mRefreshLayout, vvp);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
