/*
 * Binds the dialog_push layout: a RoundRectView root holding four text views, tvCancel, tvLive,
 * tvLocalVideo and tvVideo, exposed as public final fields. inflate creates the view tree and
 * passes its root to bind, which resolves each child by id in a fixed order and throws if any is
 * absent, so a constructed binding never holds a null view.
 */
package com.talrolix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolix.commonlib.R;
import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class DialogPushBinding implements ViewBinding {
  @NonNull
  private final RoundRectView rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvLocalVideo;

  @NonNull
  public final TextView tvVideo;

  private DialogPushBinding(@NonNull RoundRectView rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvLive, @NonNull TextView tvLocalVideo, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLive = tvLive;
    this.tvLocalVideo = tvLocalVideo;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RoundRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching separately keeps root pointing at the
    // inflated layout instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that was not
    // found; lookups stop at the first miss, so with tv_live and tv_video both absent only tv_live
    // is reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_local_video;
      TextView tvLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalVideo == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RoundRectView; any other root type throws
      // ClassCastException.
      return new DialogPushBinding((RoundRectView) rootView, tvCancel, tvLive, tvLocalVideo,
          tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
