/*
 * View binding for R.layout.activity_main. It finds the bottom navigation, toolbar, two
 * FakeVideoView widgets and the http500Widget view by id and keeps them with the root
 * LinearLayout. inflate creates the layout detached and optionally attaches it. bind checks the
 * five ids in a fixed order and throws at the first one missing, naming it, so a partial binding
 * is never returned.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import cz.valnovia.sport.ui.FakeVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.activity_main that the older screens use.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FakeVideoView podcastWrap;

  @NonNull
  public final FakeVideoView audioWidget;

  @NonNull
  public final View http500Widget;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull Toolbar toolbar, @NonNull FakeVideoView podcastWrap, @NonNull FakeVideoView audioWidget, @NonNull View http500Widget) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
    this.podcastWrap = podcastWrap;
    this.audioWidget = audioWidget;
    this.http500Widget = http500Widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the new root itself rather than
    // the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; a null parent with attachToParent set to true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below. Because id is
    // updated before each search, it still names the view that was not found. For example, if
    // podcastWrap and audioWidget exist but http500Widget does not, id is R.id.http500Widget.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.podcastWrap;
      FakeVideoView podcastWrap = ViewBindings.findChildViewById(rootView, id);
      if (podcastWrap == null) {
        break missingId;
      }

      id = R.id.audioWidget;
      FakeVideoView audioWidget = ViewBindings.findChildViewById(rootView, id);
      if (audioWidget == null) {
        break missingId;
      }

      id = R.id.http500Widget;
      // Bound as a plain View, so its concrete type is not checked.
      View http500Widget = ViewBindings.findChildViewById(rootView, id);
      if (http500Widget == null) {
        break missingId;
      }

      // The cast requires the root of activity_main to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, toolbar, podcastWrap, audioWidget, http500Widget);
    }
    // Gives the full "package:type/name" of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
