/*
 * Gives typed access to the fragment_living layout: a RelativeLayout root holding two ImageViews,
 * a loading widget, a FrameLayout toolbar, a name TextView and a TextureView. Callers either
 * inflate the layout through an inflate overload or pass an existing view to bind. Every path ends
 * in bind, which resolves the six children in declaration order and either returns a filled holder
 * or throws.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.widget.LoadingView;

public final class FragmentLivingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextureView videoTextureview;

  /**
   * Only bind calls this, after confirming that each view is present.
   */
  private FragmentLivingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivPlayIcon, @NonNull LoadingView loading, @NonNull FrameLayout toolbar,
      @NonNull TextView userName, @NonNull TextureView videoTextureview) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivPlayIcon = ivPlayIcon;
    this.loading = loading;
    this.toolbar = toolbar;
    this.userName = userName;
    this.videoTextureview = videoTextureview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater never attaches. The explicit addView
    // below does it instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup assigns id first, so after a break out of this block, id names exactly the view
    // that was not found.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The TextureView is checked last. If several views are absent, only the first in this order
      // is reported, e.g. iv_head rather than video_textureview.
      id = R.id.video_textureview;
      TextureView videoTextureview = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new FragmentLivingBinding((RelativeLayout) rootView, ivHead, ivPlayIcon, loading,
          toolbar, userName, videoTextureview);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
