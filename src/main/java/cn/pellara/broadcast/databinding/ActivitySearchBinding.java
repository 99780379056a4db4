/*
 * Maps the activity_search layout to typed references. bind finds a FrameLayout content area, the
 * two RecyclerViews hintRV and historyRV, and the toolbar view. It wraps the toolbar in a
 * ViewSearchTitleBinding and stores everything with the RelativeLayout root. inflate builds the
 * tree and runs the same bind, so both entry points share the missing-view check.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.databinding.ViewSearchTitleBinding;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * hintRV and historyRV are separate lists; this binding sets no adapter or layout manager on
   * either.
   */
  @NonNull
  public final RecyclerView hintRV;

  @NonNull
  public final RecyclerView historyRV;

  /**
   * A nested binding built from the toolbar view by ViewSearchTitleBinding.bind, giving typed
   * access to that view's children.
   */
  @NonNull
  public final ViewSearchTitleBinding toolbar;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RecyclerView hintRV, @NonNull RecyclerView historyRV,
      @NonNull ViewSearchTitleBinding toolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.hintRV = hintRV;
    this.historyRV = historyRV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. addView below handles it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.hintRV;
      RecyclerView hintRV = ViewBindings.findChildViewById(rootView, id);
      if (hintRV == null) {
        break missingId;
      }

      id = R.id.historyRV;
      RecyclerView historyRV = ViewBindings.findChildViewById(rootView, id);
      if (historyRV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after every lookup has passed, since the toolbar is checked last.
      ViewSearchTitleBinding binding_toolbar = ViewSearchTitleBinding.bind(toolbar);

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, flContent, hintRV, historyRV,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
