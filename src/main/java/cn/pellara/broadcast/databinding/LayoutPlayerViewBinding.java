/*
 * Wraps the layout_player_view tree, a FrameLayout holding a single TextureView, so callers get
 * the texture view without their own lookup. Inflating always goes through bind, which fails with
 * a NullPointerException naming video_textureview if that view is absent.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class LayoutPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView videoTextureview;

  private LayoutPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView videoTextureview) {
    this.rootView = rootView;
    this.videoTextureview = videoTextureview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the returned view is the inflated
    // FrameLayout itself rather than parent; that is the view bind expects.
    View root = inflater.inflate(R.layout.layout_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      id = R.id.video_textureview;
      // The lookup checks the root's descendants, not the root itself, so video_textureview must
      // sit below the FrameLayout.
      TextureView videoTextureview = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureview == null) {
        break missingId;
      }

      return new LayoutPlayerViewBinding((FrameLayout) rootView, videoTextureview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
