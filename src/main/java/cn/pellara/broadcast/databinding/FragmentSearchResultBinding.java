/*
 * Wraps the fragment_search_result layout, a LinearLayout root holding an XTabLayout and a
 * ViewPager, in an object with typed references to both. Each inflate overload builds the view
 * tree and hands it to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first id it cannot find. bind can also be called directly on a tree that was inflated
 * elsewhere.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.R;

import com.androidkun.xtablayout.XTabLayout;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull XTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent without attaching the view. Attaching is done separately below. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in a fixed order: tab_layout, then viewPager. A missing tab_layout stops before
    // the pager is searched.
    missingId: {
      id = R.id.tab_layout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSearchResultBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
