/*
 * Binds the activity_choice_interest layout: inflate builds its view tree, and bind checks the
 * root for linear_content, mRecyclerView and tv_complete in that order. The three views are kept
 * in final fields together with the root LinearLayout. The first ID that cannot be found ends the
 * search and is reported by resource name in a NullPointerException, so an object is created only
 * when all three exist.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityChoiceInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvComplete;

  private ActivityChoiceInterestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearContent, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.mRecyclerView = mRecyclerView;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false. parent only informs layout parameters, and the
    // addView below is the only attach step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choice_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceInterestBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID whose search came back
    // null. For example, with tv_complete absent it still holds R.id.tv_complete when
    // getResourceName runs.
    int id;
    missingId: {
      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      return new ActivityChoiceInterestBinding((LinearLayout) rootView, linearContent,
          mRecyclerView, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
