/*
 * Binds the two views of a follow list screen to final fields. inflate builds the layout and
 * passes its root to bind, which looks up each ID beneath that root and either builds the binding
 * or throws, naming the first ID it could not find. The fields never change after construction.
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

/**
 * Holds the views of activity_following_and_follower: a tab strip and a pager under a
 * LinearLayout root. The title bar include has no ID and is not bound.
 */
public final class ActivityFollowingAndFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFollowingAndFollowerBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout tabLayout, @NonNull ViewPager viewPager) {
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
  public static ActivityFollowingAndFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout_ attributes produce no LayoutParams; the
    // container that later receives the root sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingAndFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_following_and_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowingAndFollowerBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.tabLayout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; binding any other kind of
      // view throws ClassCastException.
      return new ActivityFollowingAndFollowerBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // getResourceName turns the numeric ID into its readable name for the message, e.g. a name
    // ending in :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
