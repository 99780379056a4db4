/*
 * Inflates the item_tik_tok layout, whose FrameLayout root is exposed both through getRoot and as
 * the container field, and looks up its one required TikTokView child. bind throws when that child
 * is absent, so both fields are non-null in any built binding.
 */
package cn.pellara.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.view.TikTokView;

public final class ItemTikTokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TikTokView tiktokView;

  private ItemTikTokBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TikTokView tiktokView) {
    this.rootView = rootView;
    this.container = container;
    this.tiktokView = tiktokView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_tik_tok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTikTokBinding bind(@NonNull View rootView) {
    // The container is the root itself, not a child, so container and getRoot return the same
    // FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    // With a single lookup there is no labeled block; the missing case throws directly with the
    // ID's resource name.
    TikTokView tiktokView = ViewBindings.findChildViewById(rootView, R.id.tiktok_View);
    if (tiktokView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tiktok_View);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTikTokBinding((FrameLayout) rootView, container, tiktokView);
  }
}
