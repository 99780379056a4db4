/*
 * Binds a share preview dialog. inflate builds dialog_share_preview and passes its root to bind,
 * which finds close, go_detail and video_bg in that order, and throws naming the first missing ID.
 * All three are final references set once; the binding itself loads no image and sets no listener.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

/**
 * Holds the views of dialog_share_preview: the video cover and the close and go-to-detail
 * buttons.
 */
public final class DialogSharePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * Typed as TextView; the caller attaches the click behaviour.
   */
  @NonNull
  public final TextView goDetail;

  /**
   * An ImageView; the cover image is loaded into it by the caller, not here.
   */
  @NonNull
  public final ImageView videoBg;

  private DialogSharePreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView goDetail, @NonNull ImageView videoBg) {
    this.rootView = rootView;
    this.close = close;
    this.goDetail = goDetail;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePreviewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_detail;
      TextView goDetail = ViewBindings.findChildViewById(rootView, id);
      if (goDetail == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException.
      return new DialogSharePreviewBinding((LinearLayout) rootView, close, goDetail, videoBg);
    }
    // e.g. a name ending in :id/video_bg when only the cover view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
