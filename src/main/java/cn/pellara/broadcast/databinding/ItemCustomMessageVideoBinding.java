/*
 * Binds the item_custom_message_video layout, a FrameLayout root holding an ImageView play and a
 * RoundedImageView video_bg. The inflate overloads create the tree and hand it to bind. bind
 * resolves play first and video_bg second, then throws a NullPointerException naming the first id
 * that is missing. A binding it returns always has both views set.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCustomMessageVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final RoundedImageView videoBg;

  private ItemCustomMessageVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView play,
      @NonNull RoundedImageView videoBg) {
    this.rootView = rootView;
    this.play = play;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMessageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMessageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_custom_message_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMessageVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Example: if play is present but video_bg is not, id holds R.id.video_bg when the block is
    // left, so the message names video_bg.
    missingId: {
      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.video_bg;
      RoundedImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new ItemCustomMessageVideoBinding((FrameLayout) rootView, play, videoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
