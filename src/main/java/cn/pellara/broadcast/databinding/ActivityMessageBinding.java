/*
 * Binds the message screen's list and the refresh layout around it to final fields. inflate builds
 * the layout and hands its root to bind, which finds recyclerview and then smooth_refresh beneath
 * that root, and throws naming the first one missing. Both fields are set once, and the binding
 * holds no other state.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import me.dkzwm.widget.srl.ClassicSmoothRefreshLayout;

/**
 * Holds the views of activity_message: the message list inside its refresh layout. The title bar
 * include has no ID and is not bound.
 */
public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ClassicSmoothRefreshLayout smoothRefresh;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull ClassicSmoothRefreshLayout smoothRefresh) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smoothRefresh = smoothRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from its layout_ attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.recyclerview;
      // A null result, e.g. from a layout variant without this ID, ends the block and reports
      // recyclerview as the missing view.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smooth_refresh;
      ClassicSmoothRefreshLayout smoothRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smoothRefresh == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, the root type of this layout; any other root throws
      // ClassCastException here.
      return new ActivityMessageBinding((LinearLayout) rootView, recyclerview, smoothRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
