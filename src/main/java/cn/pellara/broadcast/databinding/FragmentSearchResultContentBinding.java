/*
 * Binds the fragment_search_result_content layout, whose root is a ClassicSmoothRefreshLayout
 * wrapping a RecyclerView. The inflate overloads create the tree and pass it to bind. bind
 * resolves the list by id and exposes the refresh layout both through getRoot() and through the
 * smoothRefresh field.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import me.dkzwm.widget.srl.ClassicSmoothRefreshLayout;

public final class FragmentSearchResultContentBinding implements ViewBinding {
  @NonNull
  private final ClassicSmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ClassicSmoothRefreshLayout smoothRefresh;

  private FragmentSearchResultContentBinding(@NonNull ClassicSmoothRefreshLayout rootView,
      @NonNull RecyclerView mRecyclerView,
      @NonNull ClassicSmoothRefreshLayout smoothRefresh) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.smoothRefresh = smoothRefresh;
  }

  @Override
  @NonNull
  public ClassicSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // That is why the refresh layout, which is the root, is taken by cast below rather than
      // looked up by id.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // smoothRefresh and rootView end up as the same object, so calls through either field act on
      // the same view.
      ClassicSmoothRefreshLayout smoothRefresh = (ClassicSmoothRefreshLayout) rootView;

      // If the root is not a ClassicSmoothRefreshLayout, the cast above throws ClassCastException
      // before this line is reached.
      return new FragmentSearchResultContentBinding((ClassicSmoothRefreshLayout) rootView,
          mRecyclerView, smoothRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
