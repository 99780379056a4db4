/*
 * Binds the fifteen views of the view_controller layout, rooted in a RelativeLayout, to public
 * final fields: eight image views and seven text views. Both inflate paths finish in bind, which
 * looks up every id in a fixed sequence and constructs the binding only when all fifteen are
 * found; the first absent id aborts the sequence. Holders can use any field without null checks,
 * and since the fields are final, a different tree needs a new binding.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ViewControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as TextView; bind casts the view under iv_share_count to TextView, so the layout must
   * supply one there or binding fails with ClassCastException.
   */
  @NonNull
  public final TextView ivShareCount;

  @NonNull
  public final ImageView ivShopCar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikecount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReward;

  /**
   * Every argument comes from a successful lookup in bind, the only caller since the constructor
   * is private.
   */
  private ViewControllerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivFocus, @NonNull ImageView ivHead, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivReward, @NonNull ImageView ivShare,
      @NonNull TextView ivShareCount, @NonNull ImageView ivShopCar, @NonNull TextView tvCity,
      @NonNull TextView tvCommentCount, @NonNull TextView tvContent, @NonNull TextView tvLikecount,
      @NonNull TextView tvNickname, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFocus = ivFocus;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivReward = ivReward;
    this.ivShare = ivShare;
    this.ivShareCount = ivShareCount;
    this.ivShopCar = ivShopCar;
    this.tvCity = tvCity;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvLikecount = tvLikecount;
    this.tvNickname = tvNickname;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still matters when attachToParent is false, since it supplies the layout
    // params type for the root.
    View root = inflater.inflate(R.layout.view_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with break while id
    // keeps its last assigned value; for example, if iv_head is missing, id is R.id.iv_head and
    // the twelve later lookups never run.
    missingId: {
      id = R.id.iv_comment;
      // The view is cast to ImageView on assignment; a view of a different class under this id
      // throws ClassCastException instead of taking the break.
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_count;
      TextView ivShareCount = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCount == null) {
        break missingId;
      }

      id = R.id.iv_shop_car;
      ImageView ivShopCar = ViewBindings.findChildViewById(rootView, id);
      if (ivShopCar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_likecount;
      TextView tvLikecount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikecount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; a different root class
      // throws ClassCastException after all lookups have succeeded.
      return new ViewControllerBinding((RelativeLayout) rootView, ivComment, ivFocus, ivHead,
          ivLike, ivMore, ivReward, ivShare, ivShareCount, ivShopCar, tvCity, tvCommentCount,
          tvContent, tvLikecount, tvNickname, tvReward);
    }
    // Only reached through a break, so id here is always the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
