/*
 * Binds the include_video_share layout, a LinearLayout root holding a cancel TextView and eight
 * IconView children. The inflate overloads build the tree and hand it to bind. bind resolves all
 * nine children in a fixed order and throws a NullPointerException naming the first missing id.
 * The binding is built only when every lookup succeeds, so all its public fields are non-null.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.IconView;

public final class IncludeVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final IconView message;

  @NonNull
  public final IconView qq;

  @NonNull
  public final IconView qzone;

  @NonNull
  public final IconView report;

  @NonNull
  public final IconView save;

  @NonNull
  public final IconView star;

  @NonNull
  public final IconView wechatFriend;

  @NonNull
  public final IconView wechatMoment;

  private IncludeVideoShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull IconView message, @NonNull IconView qq, @NonNull IconView qzone,
      @NonNull IconView report, @NonNull IconView save, @NonNull IconView star,
      @NonNull IconView wechatFriend, @NonNull IconView wechatMoment) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.message = message;
    this.qq = qq;
    this.qzone = qzone;
    this.report = report;
    this.save = save;
    this.star = star;
    this.wechatFriend = wechatFriend;
    this.wechatMoment = wechatMoment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so its layout params come from parent. It is added to parent
    // only when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.include_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in field order, cancel through wechat_moment. If only wechat_moment is missing,
    // all eight earlier lookups complete before the error names wechat_moment.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.message;
      IconView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.qq;
      IconView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.qzone;
      IconView qzone = ViewBindings.findChildViewById(rootView, id);
      if (qzone == null) {
        break missingId;
      }

      id = R.id.report;
      IconView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.save;
      IconView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.star;
      IconView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The snake_case ids map to camelCase fields: wechat_friend fills wechatFriend and
      // wechat_moment fills wechatMoment.
      id = R.id.wechat_friend;
      IconView wechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (wechatFriend == null) {
        break missingId;
      }

      id = R.id.wechat_moment;
      IconView wechatMoment = ViewBindings.findChildViewById(rootView, id);
      if (wechatMoment == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The views share types, so a
      // swap would compile yet bind the wrong view to a field.
      return new IncludeVideoShareBinding((LinearLayout) rootView, cancel, message, qq, qzone,
          report, save, star, wechatFriend, wechatMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
