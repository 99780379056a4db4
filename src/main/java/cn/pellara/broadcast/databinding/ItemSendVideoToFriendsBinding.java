/*
 * Inflates the item_send_video_to_friends layout and exposes its checkbox, rounded image and name
 * text as typed fields. Every path into the class runs through bind, which either finds all three
 * views and builds the binding or throws naming the first missing ID. The root must be a
 * LinearLayout.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSendVideoToFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView userName;

  private ItemSendVideoToFriendsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull RoundedImageView ivHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivHead = ivHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendVideoToFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendVideoToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but attaching waits for addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_send_video_to_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendVideoToFriendsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits this block with id still holding the absent view's ID; checks
    // run checkbox, iv_head, user_name, so the earliest missing one in that order is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemSendVideoToFriendsBinding((LinearLayout) rootView, checkbox, ivHead, userName);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // cn.pellara.broadcast:id/checkbox for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
