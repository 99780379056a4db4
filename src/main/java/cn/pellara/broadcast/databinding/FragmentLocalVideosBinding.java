/*
 * Gives typed access to the fragment_local_videos layout: a LinearLayout root with a loading
 * widget, a location TextView, a RecyclerView and a ClassicSmoothRefreshLayout from an external
 * refresh library. inflate builds the view tree and passes it to bind. bind can also be called on
 * a view inflated elsewhere. It checks the four children in a fixed order and stops at the first
 * absent one.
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

import com.talrolix.commonlib.widget.LoadingView;

import me.dkzwm.widget.srl.ClassicSmoothRefreshLayout;

public final class FragmentLocalVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView location;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ClassicSmoothRefreshLayout smoothRefresh;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private FragmentLocalVideosBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loading,
      @NonNull TextView location, @NonNull RecyclerView recyclerview,
      @NonNull ClassicSmoothRefreshLayout smoothRefresh) {
    this.rootView = rootView;
    this.loading = loading;
    this.location = location;
    this.recyclerview = recyclerview;
    this.smoothRefresh = smoothRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params. The view is attached only through the addView call, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_local_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalVideosBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The refresh layout is resolved after the list, so if both are absent the error names
      // recyclerview.
      id = R.id.smooth_refresh;
      ClassicSmoothRefreshLayout smoothRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smoothRefresh == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind receives a view of
      // another type.
      return new FragmentLocalVideosBinding((LinearLayout) rootView, loading, location,
          recyclerview, smoothRefresh);
    }
    // Runs only after a break. The resource lookup turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
