/*
 * Binds the mini controller host layout, whose root FrameLayout is itself the container, so the
 * binding holds that one view under two names.
 */
package cz.alvivel.ivysilani.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.alvivel.ivysilani.player.R;

public final class FragmentMiniControllerHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout miniControllerContainer;

  private FragmentMiniControllerHostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout miniControllerContainer) {
    this.rootView = rootView;
    this.miniControllerContainer = miniControllerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniControllerHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout parameters from the layout file are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniControllerHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand, so passing attachToParent
    // as true requires a non-null parent, or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_mini_controller_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniControllerHostBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the container; a root of any other class fails this cast with a
    // ClassCastException.
    FrameLayout miniControllerContainer = (FrameLayout) rootView;

    return new FragmentMiniControllerHostBinding((FrameLayout) rootView, miniControllerContainer);
  }
}
