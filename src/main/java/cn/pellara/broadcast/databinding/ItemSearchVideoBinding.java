/*
 * Inflates the item_search_video layout and holds typed references to five of its child views.
 * Callers use either inflate overload or call bind on an already inflated view; all paths go
 * through bind, which finds every child by ID and throws on the first one absent, so a constructed
 * binding never carries a null view field. The root must be a LinearLayout, since bind casts it.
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
import cn.pellara.broadcast.view.CustomImageView;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemSearchVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CustomImageView videoImage;

  private ItemSearchVideoBinding(@NonNull LinearLayout rootView, @NonNull CircleView circle,
      @NonNull ImageView ivHead, @NonNull TextView title, @NonNull TextView userName,
      @NonNull CustomImageView videoImage) {
    this.rootView = rootView;
    this.circle = circle;
    this.ivHead = ivHead;
    this.title = title;
    this.userName = userName;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies layout params while the false flag defers attaching to the
    // explicit addView; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so breaking out on the first null leaves id
    // pointing at the missing view. Order matters: with both title and user_name absent, only
    // title is named.
    missingId: {
      id = R.id.circle;
      CircleView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_image;
      CustomImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemSearchVideoBinding((LinearLayout) rootView, circle, ivHead, title, userName,
          videoImage);
    }
    // For example, a missing user_name produces "Missing required view with ID:
    // cn.pellara.broadcast:id/user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
