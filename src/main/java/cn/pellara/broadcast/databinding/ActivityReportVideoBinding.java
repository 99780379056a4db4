/*
 * Maps the activity_report_video layout to typed references. bind finds the EditText content and
 * the toolbar view by ID, wraps the toolbar in its own ViewTitle1Binding, and keeps both with the
 * LinearLayout root. inflate builds the tree first and then runs the same bind.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.databinding.ViewTitle1Binding;

public final class ActivityReportVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  /**
   * A nested binding built from the toolbar view rather than a plain view reference, so callers
   * reach the toolbar's children through it.
   */
  @NonNull
  public final ViewTitle1Binding toolbar;

  private ActivityReportVideoBinding(@NonNull LinearLayout rootView, @NonNull EditText content,
      @NonNull ViewTitle1Binding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportVideoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from ViewTitle1Binding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the found toolbar view.
      ViewTitle1Binding binding_toolbar = ViewTitle1Binding.bind(toolbar);

      return new ActivityReportVideoBinding((LinearLayout) rootView, content, binding_toolbar);
    }
    // id still holds the failed lookup, R.id.content or R.id.toolbar, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
