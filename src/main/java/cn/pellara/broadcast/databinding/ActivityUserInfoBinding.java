/*
 * Holds typed references to the user info layout. bind looks up a content LinearLayout and eight
 * TextViews by resource ID under a LinearLayout root, and inflate builds that tree before calling
 * bind. If any ID is absent, bind throws a NullPointerException naming the first missing one, so
 * every field of an instance is set.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root, distinct from the root itself, which is kept in the
   * private rootView field.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearContent, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
      @NonNull TextView tvDesc, @NonNull TextView tvInterest, @NonNull TextView tvJob,
      @NonNull TextView tvSex, @NonNull TextView tvUserId, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvDesc = tvDesc;
    this.tvInterest = tvInterest;
    this.tvJob = tvJob;
    this.tvSex = tvSex;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID whose lookup failed, because it is assigned just before each
    // lookup. For example, if linear_content and tv_birthday are found but tv_city is not, the
    // exception names tv_city.
    missingId: {
      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all nine lookups succeed, so a tree with another
      // root type throws ClassCastException instead of the missing-view exception.
      return new ActivityUserInfoBinding((LinearLayout) rootView, linearContent, tvBirthday, tvCity,
          tvDesc, tvInterest, tvJob, tvSex, tvUserId, tvUsername);
    }
    // getResourceName gives package, type and entry, so the message shows the layout's ID name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
