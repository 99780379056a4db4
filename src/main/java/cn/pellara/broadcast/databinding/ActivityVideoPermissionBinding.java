/*
 * Wraps the video permission layout, which holds three LinearLayouts named all, friend and only,
 * each paired with an ImageView named after it plus _check. inflate builds the tree, and bind
 * looks the six views up by resource ID. bind throws a NullPointerException naming the first
 * missing ID, so an instance exists only with all six present.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityVideoPermissionBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout all;

  @NonNull
  public final ImageView allCheck;

  @NonNull
  public final LinearLayout friend;

  @NonNull
  public final ImageView friendCheck;

  @NonNull
  public final LinearLayout only;

  @NonNull
  public final ImageView onlyCheck;

  private ActivityVideoPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all,
      @NonNull ImageView allCheck, @NonNull LinearLayout friend, @NonNull ImageView friendCheck,
      @NonNull LinearLayout only, @NonNull ImageView onlyCheck) {
    this.rootView = rootView;
    this.all = all;
    this.allCheck = allCheck;
    this.friend = friend;
    this.friendCheck = friendCheck;
    this.only = only;
    this.onlyCheck = onlyCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_video_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the failed one. For example, with
    // all and all_check found and friend absent, the message names friend.
    missingId: {
      id = R.id.all;
      LinearLayout all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_check;
      ImageView allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.friend;
      LinearLayout friend = ViewBindings.findChildViewById(rootView, id);
      if (friend == null) {
        break missingId;
      }

      id = R.id.friend_check;
      ImageView friendCheck = ViewBindings.findChildViewById(rootView, id);
      if (friendCheck == null) {
        break missingId;
      }

      id = R.id.only;
      LinearLayout only = ViewBindings.findChildViewById(rootView, id);
      if (only == null) {
        break missingId;
      }

      id = R.id.only_check;
      ImageView onlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (onlyCheck == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new ActivityVideoPermissionBinding((LinearLayout) rootView, all, allCheck, friend,
          friendCheck, only, onlyCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
