/*
 * Gives typed access to the fragment_message layout: a LinearLayout root holding three
 * LinearLayouts (comment, fans, likes), three ImageViews named as their badges, a RecyclerView
 * conversation list and a toolbar TextView. Every instance comes from bind, called directly or
 * from inflate. bind checks the eight children in the order comment, comment_badge,
 * conversation_list, fans, fans_badge, likes, likes_badge, toolbar. The children are exposed as
 * public final fields, while the root stays private behind getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final ImageView commentBadge;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final LinearLayout fans;

  @NonNull
  public final ImageView fansBadge;

  @NonNull
  public final LinearLayout likes;

  @NonNull
  public final ImageView likesBadge;

  @NonNull
  public final TextView toolbar;

  /**
   * Private constructor; instances come only from bind, after all eight lookups succeed.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout comment,
      @NonNull ImageView commentBadge, @NonNull RecyclerView conversationList,
      @NonNull LinearLayout fans, @NonNull ImageView fansBadge, @NonNull LinearLayout likes,
      @NonNull ImageView likesBadge, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentBadge = commentBadge;
    this.conversationList = conversationList;
    this.fans = fans;
    this.fansBadge = fansBadge;
    this.likes = likes;
    this.likesBadge = likesBadge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches (third argument false), and a parent, if given, only shapes layout
    // params. The addView below attaches the root when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block is the single exit for every failed lookup. Any break skips the
    // constructor call and falls through to the error path, with id set to the view that failed.
    missingId: {
      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_badge;
      ImageView commentBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentBadge == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.fans;
      LinearLayout fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_badge;
      ImageView fansBadge = ViewBindings.findChildViewById(rootView, id);
      if (fansBadge == null) {
        break missingId;
      }

      id = R.id.likes;
      LinearLayout likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.likes_badge;
      ImageView likesBadge = ViewBindings.findChildViewById(rootView, id);
      if (likesBadge == null) {
        break missingId;
      }

      // This is the last check. For example, a layout with all three badges but no toolbar fails
      // here with id equal to R.id.toolbar.
      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root view has a different type.
      return new FragmentMessageBinding((LinearLayout) rootView, comment, commentBadge,
          conversationList, fans, fansBadge, likes, likesBadge, toolbar);
    }
    // The numeric id becomes a full resource name for the message, e.g. one ending in id/toolbar
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
