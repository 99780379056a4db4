/*
 * Inflates the item_video_comment layout and keeps typed references to twenty-one child views,
 * arranged as three parallel sets (unsuffixed, suffix 1, suffix 2), each with a head image, like
 * image, content, like count, time and username, plus two LinearLayout containers and a
 * RoundRectView. Both inflate overloads end in bind, which finds each child by ID and throws on
 * the first one absent, so a built binding has no null field. The root must be a LinearLayout
 * because bind casts it.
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

import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ItemVideoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The unsuffixed set has no LinearLayout container field, unlike sets 1 and 2, which have
   * linearContent1 and linearContent2.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  /**
   * Holds the views of set 1; linearContent2 plays the same role for set 2.
   */
  @NonNull
  public final LinearLayout linearContent1;

  @NonNull
  public final LinearLayout linearContent2;

  /**
   * Typed as RoundRectView, so callers needing plain View methods get them through inheritance.
   */
  @NonNull
  public final RoundRectView lookMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLikeCount1;

  @NonNull
  public final TextView tvLikeCount2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsername1;

  @NonNull
  public final TextView tvUsername2;

  /**
   * Takes twenty-two positional arguments, many of them TextView; bind's call must list them in
   * exactly this order, because swapping two TextView arguments still compiles but binds the wrong
   * views to the fields.
   */
  private ItemVideoCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivHead1, @NonNull ImageView ivHead2, @NonNull ImageView ivLike,
      @NonNull ImageView ivLike1, @NonNull ImageView ivLike2,
      @NonNull LinearLayout linearContent1, @NonNull LinearLayout linearContent2,
      @NonNull RoundRectView lookMore, @NonNull TextView tvContent, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvLikeCount, @NonNull TextView tvLikeCount1,
      @NonNull TextView tvLikeCount2, @NonNull TextView tvTime, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvUsername, @NonNull TextView tvUsername1,
      @NonNull TextView tvUsername2) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivLike = ivLike;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.linearContent1 = linearContent1;
    this.linearContent2 = linearContent2;
    this.lookMore = lookMore;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCount1 = tvLikeCount1;
    this.tvLikeCount2 = tvLikeCount2;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvUsername = tvUsername;
    this.tvUsername1 = tvUsername1;
    this.tvUsername2 = tvUsername2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not any of the content containers.
    return rootView;
  }

  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; attaching waits for addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommentBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one lookups run in alphabetical ID order, each setting id first, so the first null
    // breaks out with id naming that view. If tv_time1 and tv_username are both absent, only
    // tv_time1 is reported; a layout change may need several rounds before every missing ID
    // surfaces.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like1;
      ImageView ivLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = R.id.iv_like2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      // The container lookups sit between the like icons and lookMore, following alphabetical ID
      // order.
      id = R.id.linear_content1;
      LinearLayout linearContent1 = ViewBindings.findChildViewById(rootView, id);
      if (linearContent1 == null) {
        break missingId;
      }

      id = R.id.linear_content2;
      LinearLayout linearContent2 = ViewBindings.findChildViewById(rootView, id);
      if (linearContent2 == null) {
        break missingId;
      }

      // The lookMore ID has no underscore, unlike the others, so its resource name in any error
      // message reads id/lookMore.
      id = R.id.lookMore;
      RoundRectView lookMore = ViewBindings.findChildViewById(rootView, id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count1;
      TextView tvLikeCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount1 == null) {
        break missingId;
      }

      id = R.id.tv_like_count2;
      TextView tvLikeCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username1;
      TextView tvUsername1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername1 == null) {
        break missingId;
      }

      id = R.id.tv_username2;
      TextView tvUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername2 == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter list exactly;
      // ClassCastException follows if the root is not a LinearLayout.
      return new ItemVideoCommentBinding((LinearLayout) rootView, ivHead, ivHead1, ivHead2, ivLike,
          ivLike1, ivLike2, linearContent1, linearContent2, lookMore, tvContent, tvContent1,
          tvContent2, tvLikeCount, tvLikeCount1, tvLikeCount2, tvTime, tvTime1, tvTime2, tvUsername,
          tvUsername1, tvUsername2);
    }
    // For example, a missing tv_like_count2 yields "Missing required view with ID:
    // cn.pellara.broadcast:id/tv_like_count2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
