/*
 * Binds the layout_ad view tree, rooted in a ConstraintLayout, to four typed fields: two image
 * views, a title text and a button. Callers either inflate a new tree, optionally attaching it to
 * a parent, or pass an existing root to bind. Both routes run the same four lookups in a fixed
 * order and throw if any view is absent.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class LayoutAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final Button jumpButton;

  private LayoutAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImage,
      @NonNull TextView adTitle, @NonNull ImageView btClose, @NonNull Button jumpButton) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.btClose = btClose;
    this.jumpButton = jumpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here; the layout is then inflated without layout params derived
    // from a parent.
    View root = inflater.inflate(R.layout.layout_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // The lookups run in the order written and stop at the first miss, so if both ad_title and
    // jump_button are absent, only ad_title is named in the exception.
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.jump_button;
      Button jumpButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind accepts only a root of that class, and it fails
      // only after all four views were found.
      return new LayoutAdBinding((ConstraintLayout) rootView, adImage, adTitle, btClose,
          jumpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
