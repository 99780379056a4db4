/*
 * Binds the item_living layout, a ConstraintLayout root with five named children including a
 * CircleView and a CustomImageView, to typed final fields. inflate loads the layout and passes the
 * view to bind. bind resolves audience_num, circle, iv_head, snapshot and user_name in that order
 * and either returns a binding with every field set or throws naming the first id it could not
 * find.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.CustomImageView;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ItemLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audienceNum;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final CustomImageView snapshot;

  @NonNull
  public final TextView userName;

  private ItemLivingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audienceNum,
      @NonNull CircleView circle, @NonNull ImageView ivHead, @NonNull CustomImageView snapshot,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.audienceNum = audienceNum;
    this.circle = circle;
    this.ivHead = ivHead;
    this.snapshot = snapshot;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id, so the exception after the labeled block can name
      // whichever child was absent.
      id = R.id.audience_num;
      TextView audienceNum = ViewBindings.findChildViewById(rootView, id);
      if (audienceNum == null) {
        break missingId;
      }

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

      id = R.id.snapshot;
      CustomImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast expects a
      // ConstraintLayout.
      return new ItemLivingBinding((ConstraintLayout) rootView, audienceNum, circle, ivHead,
          snapshot, userName);
    }
    // getResourceName turns the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
