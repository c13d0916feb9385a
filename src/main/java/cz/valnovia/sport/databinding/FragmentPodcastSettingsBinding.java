/*
 * Binds the fragment_podcast_settings layout, exposing an info TextView and the delteBtn Button
 * beneath a LinearLayout root. bind checks podcasts_info before delte_btn and returns a binding
 * only when both exist. inflate only produces the root view and delegates to bind.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.fragment_podcast_settings that the older screens use.
 */
public final class FragmentPodcastSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView podcastsInfo;

  /**
   * Typed as Button, so the view under delte_btn must be a Button or a subclass; otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Button delteBtn;

  private FragmentPodcastSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView podcastsInfo, @NonNull Button delteBtn) {
    this.rootView = rootView;
    this.podcastsInfo = podcastsInfo;
    this.delteBtn = delteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so the same bind call
    // runs whether or not it ends up attached.
    View root = inflater.inflate(R.layout.fragment_podcast_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.podcasts_info;
      TextView podcastsInfo = ViewBindings.findChildViewById(rootView, id);
      if (podcastsInfo == null) {
        break missingId;
      }

      id = R.id.delte_btn;
      Button delteBtn = ViewBindings.findChildViewById(rootView, id);
      if (delteBtn == null) {
        break missingId;
      }

      return new FragmentPodcastSettingsBinding((LinearLayout) rootView, podcastsInfo, delteBtn);
    }
    // Reached only through a break, when id holds the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
