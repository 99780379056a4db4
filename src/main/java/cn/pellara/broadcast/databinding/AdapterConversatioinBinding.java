/*
 * Binds the seven views of one conversation row to final fields. inflate builds
 * adapter_conversatioin and passes its root to bind, which looks up avatar, badge_unread, content,
 * conversation_root, delete, nickname and time in that order, and throws naming the first one
 * missing. Each call builds a new binding around the given root; nothing is cached between calls.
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

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

/**
 * Holds the views of one conversation row: conversationRoot is the clickable body and delete the
 * button beside it.
 */
public final class AdapterConversatioinBinding implements ViewBinding {
  /**
   * The outer row root, distinct from conversationRoot, which is a LinearLayout nested inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationIconView avatar;

  /**
   * Typed only as View, so showing or hiding it is all this binding allows without a cast.
   */
  @NonNull
  public final View badgeUnread;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout conversationRoot;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  private AdapterConversatioinBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationIconView avatar, @NonNull View badgeUnread, @NonNull TextView content,
      @NonNull LinearLayout conversationRoot, @NonNull TextView delete, @NonNull TextView nickname,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeUnread = badgeUnread;
    this.content = content;
    this.conversationRoot = conversationRoot;
    this.delete = delete;
    this.nickname = nickname;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConversatioinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row root gets no LayoutParams from its layout_ attributes; in a list
    // adapter, the three-argument form with the parent and false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterConversatioinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent supplies layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_conversatioin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds every child again by ID, so a row root that lacks any of the seven views throws
    // here.
    return bind(root);
  }

  @NonNull
  public static AdapterConversatioinBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      ConversationIconView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge_unread;
      View badgeUnread = ViewBindings.findChildViewById(rootView, id);
      if (badgeUnread == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.conversation_root;
      // Looked up by its own ID under the row root, since it is a child of the root rather than
      // the root itself.
      LinearLayout conversationRoot = ViewBindings.findChildViewById(rootView, id);
      if (conversationRoot == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new AdapterConversatioinBinding((LinearLayout) rootView, avatar, badgeUnread, content,
          conversationRoot, delete, nickname, time);
    }
    // Names the first absent view, e.g. a name ending in :id/badge_unread when the avatar is
    // present but the badge is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
