/*
 * Exposes the video detail layout through typed fields. inflate builds the tree, and bind looks up
 * six required children by resource ID, throwing a NullPointerException that names the first
 * missing one. The root LinearLayout is stored twice: as the private rootLayout returned by
 * getRoot and as the public rootView field. Both names therefore refer to the same object.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.widget.LoadingView;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout linearComment;

  /**
   * A LoadingView from the commonlib widget package, so the view with ID loading must be that
   * class.
   */
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Same object as rootLayout, since bind passes the root for both; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A FrameLayout, not a Toolbar widget, so Toolbar methods are not available through this field.
   */
  @NonNull
  public final FrameLayout toolbar;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout linearComment, @NonNull LoadingView loading,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout toolbar) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.linearComment = linearComment;
    this.loading = loading;
    this.mRecyclerView = mRecyclerView;
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, the error path names the ID that failed
      // first in the order these lookups run.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linear_comment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups, so if the root is not a LinearLayout, a ClassCastException
      // is thrown even when swipeRefreshLayout or toolbar would also be missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVideoDetailBinding(rootLayout, btnBack, linearComment, loading,
          mRecyclerView, rootLayout, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
