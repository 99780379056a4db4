/*
 * Binds the activity_city_list layout, exposing its text input, RecyclerView and QuickIndexBar
 * through final fields alongside the root LinearLayout. inflate builds the tree from the layout
 * resource and passes its root to bind. bind must find all three children by ID before it
 * constructs the object; otherwise it throws a NullPointerException naming the first ID it failed
 * on.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.widget.QuickIndexBar;

public final class ActivityCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Typed as the library's QuickIndexBar, so the result of findChildViewById is cast to that type
   * when assigned. A view with this ID but of a different class would fail with a
   * ClassCastException.
   */
  @NonNull
  public final QuickIndexBar quickIndexBar;

  private ActivityCityListBinding(@NonNull LinearLayout rootView, @NonNull EditText editInput,
      @NonNull RecyclerView mRecyclerView, @NonNull QuickIndexBar quickIndexBar) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.mRecyclerView = mRecyclerView;
    this.quickIndexBar = quickIndexBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.quickIndexBar;
      QuickIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickIndexBar == null) {
        break missingId;
      }

      return new ActivityCityListBinding((LinearLayout) rootView, editInput, mRecyclerView,
          quickIndexBar);
    }
    // Reached only through a break, so id is the last ID tried. With edit_input present but
    // mRecyclerView missing, it is R.id.mRecyclerView, and quickIndexBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
