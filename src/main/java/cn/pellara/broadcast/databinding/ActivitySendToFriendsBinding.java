/*
 * Maps the activity_send_to_friends layout to typed references. bind finds a RecyclerView, a
 * Button named send and the toolbar view, wraps the toolbar in a ViewTitle1Binding, and keeps all
 * three with the LinearLayout root. inflate builds the tree from the layout and returns the result
 * of the same bind.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.databinding.ViewTitle1Binding;

public final class ActivitySendToFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding configures neither the list's adapter nor the send button's listener; it only
   * exposes the views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button send;

  @NonNull
  public final ViewTitle1Binding toolbar;

  private ActivitySendToFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button send,
      @NonNull ViewTitle1Binding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.send = send;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendToFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_to_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendToFriendsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Lookups stop at the first null, so if recycler_view and send are both absent the message
      // names recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives the found toolbar view.
      ViewTitle1Binding binding_toolbar = ViewTitle1Binding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySendToFriendsBinding((LinearLayout) rootView, recyclerView, send,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
