/*
 * Binds the video-comment layout's views to typed fields. inflate builds the view tree from
 * R.layout.view_video_comment, optionally adds it to a parent, and then hands it to bind. bind
 * looks up each required child by id and builds the binding through the private constructor. It
 * fails fast with a NullPointerException naming the first missing child, so a layout change that
 * drops or renames one of these views surfaces at bind time.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.CommentVideoLayout;

public final class ViewVideoCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentVideoLayout bottom;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView input;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final FrameLayout root;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * non-null.
   */
  private ViewVideoCommentBinding(@NonNull FrameLayout rootView, @NonNull CommentVideoLayout bottom,
      @NonNull ImageView btnClose, @NonNull TextView commentNum, @NonNull TextView input,
      @NonNull RecyclerView mRecyclerView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnClose = btnClose;
    this.commentNum = commentNum;
    this.input = input;
    this.mRecyclerView = mRecyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there is nothing to supply layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so parent still supplies
    // layout params. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCommentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id
    int id;
    // Each step sets id before searching, so when the block breaks, id still holds the id of the
    // view that was not found. The checks run in field order.
    missingId: {
      id = R.id.bottom;
      CommentVideoLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.input;
      TextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // root is the same object as rootView. The cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new ViewVideoCommentBinding((FrameLayout) rootView, bottom, btnClose, commentNum,
          input, mRecyclerView, root);
    }
    // getResourceName gives the full package:type/entry name, which is clearer in the message than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
