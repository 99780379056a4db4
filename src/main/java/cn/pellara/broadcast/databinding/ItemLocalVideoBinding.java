/*
 * Binds the item_local_video layout to a ConstraintLayout root plus a TextView and two
 * CustomImageView fields. Both inflate overloads funnel into bind, which looks up distance,
 * iv_head and snapshot in that order and constructs the binding only when none is missing.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.CustomImageView;

public final class ItemLocalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final CustomImageView ivHead;

  @NonNull
  public final CustomImageView snapshot;

  private ItemLocalVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView distance,
      @NonNull CustomImageView ivHead, @NonNull CustomImageView snapshot) {
    this.rootView = rootView;
    this.distance = distance;
    this.ivHead = ivHead;
    this.snapshot = snapshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing child. E.g.
    // if distance and iv_head resolve but snapshot does not, the message names snapshot.
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CustomImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.snapshot;
      CustomImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new ItemLocalVideoBinding((ConstraintLayout) rootView, distance, ivHead, snapshot);
    }
    // Turns the failing id into its resource name, so the NullPointerException message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
