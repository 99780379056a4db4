/*
 * Holds direct references to the views of the activity_alivc_editor_publish layout so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree from the
 * layout resource and hand the root to bind. bind finds each required child by ID and stops with
 * an exception at the first one it cannot find. Otherwise it passes every view to the private
 * constructor, and the final fields then keep the tree exactly as it was bound.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

public final class ActivityAlivcEditorPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the action_bar ID but typed only as View, so callers must cast it themselves to use
   * anything beyond the View API.
   */
  @NonNull
  public final View actionBar;

  /**
   * Not looked up by ID: bind fills it with the root view itself, cast to LinearLayout, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout activityPublish;

  @NonNull
  public final TextView composeProgressText;

  @NonNull
  public final LinearLayout composeProgressView;

  @NonNull
  public final TextView composeStatusText;

  @NonNull
  public final TextView composeStatusTip;

  @NonNull
  public final ImageView imageComposeIndicator;

  @NonNull
  public final ImageView publishCoverBlur;

  @NonNull
  public final ImageView publishCoverImage;

  @NonNull
  public final LinearLayout publishCoverSelect;

  @NonNull
  public final EditText publishDesc;

  @NonNull
  public final ProgressBar publishProgress;

  private ActivityAlivcEditorPublishBinding(@NonNull LinearLayout rootView,
      @NonNull View actionBar, @NonNull LinearLayout activityPublish,
      @NonNull TextView composeProgressText, @NonNull LinearLayout composeProgressView,
      @NonNull TextView composeStatusText, @NonNull TextView composeStatusTip,
      @NonNull ImageView imageComposeIndicator, @NonNull ImageView publishCoverBlur,
      @NonNull ImageView publishCoverImage, @NonNull LinearLayout publishCoverSelect,
      @NonNull EditText publishDesc, @NonNull ProgressBar publishProgress) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.activityPublish = activityPublish;
    this.composeProgressText = composeProgressText;
    this.composeProgressView = composeProgressView;
    this.composeStatusText = composeStatusText;
    this.composeStatusTip = composeStatusTip;
    this.imageComposeIndicator = imageComposeIndicator;
    this.publishCoverBlur = publishCoverBlur;
    this.publishCoverImage = publishCoverImage;
    this.publishCoverSelect = publishCoverSelect;
    this.publishDesc = publishDesc;
    this.publishProgress = publishProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlivcEditorPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing false on the inflater lets the root pick up layout parameters
   * from parent without being added to it. The add happens afterwards and only on request, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityAlivcEditorPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alivc_editor_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlivcEditorPublishBinding bind(@NonNull View rootView) {
    // Each lookup below first stores its ID here, so when a check breaks out of the block this
    // variable still holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The root itself becomes activityPublish. A root that is not a LinearLayout fails here with
      // a ClassCastException, but only after action_bar has been found, since a missing action_bar
      // exits first.
      LinearLayout activityPublish = (LinearLayout) rootView;

      id = R.id.compose_progress_text;
      TextView composeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (composeProgressText == null) {
        break missingId;
      }

      id = R.id.compose_progress_view;
      LinearLayout composeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (composeProgressView == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first miss. If both compose_status_text and
      // publish_desc are absent, only compose_status_text is reported, because its check breaks
      // out before publish_desc is searched.
      id = R.id.compose_status_text;
      TextView composeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (composeStatusText == null) {
        break missingId;
      }

      id = R.id.compose_status_tip;
      TextView composeStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (composeStatusTip == null) {
        break missingId;
      }

      id = R.id.image_compose_indicator;
      ImageView imageComposeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageComposeIndicator == null) {
        break missingId;
      }

      id = R.id.publish_cover_blur;
      ImageView publishCoverBlur = ViewBindings.findChildViewById(rootView, id);
      if (publishCoverBlur == null) {
        break missingId;
      }

      id = R.id.publish_cover_image;
      ImageView publishCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (publishCoverImage == null) {
        break missingId;
      }

      id = R.id.publish_cover_select;
      LinearLayout publishCoverSelect = ViewBindings.findChildViewById(rootView, id);
      if (publishCoverSelect == null) {
        break missingId;
      }

      id = R.id.publish_desc;
      EditText publishDesc = ViewBindings.findChildViewById(rootView, id);
      if (publishDesc == null) {
        break missingId;
      }

      id = R.id.publish_progress;
      ProgressBar publishProgress = ViewBindings.findChildViewById(rootView, id);
      if (publishProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, so every field of the new
      // object is set.
      return new ActivityAlivcEditorPublishBinding((LinearLayout) rootView, actionBar,
          activityPublish, composeProgressText, composeProgressView, composeStatusText,
          composeStatusTip, imageComposeIndicator, publishCoverBlur, publishCoverImage,
          publishCoverSelect, publishDesc, publishProgress);
    }
    // Converts the numeric ID left by the failed check into its resource name, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
