/*
 * View binding for R.layout.activity_redflag. It holds the toolbar, the bottom navigation and a
 * nested LayoutLiveCurrentBinding for the included current view, together with the root
 * LinearLayout. inflate creates the layout detached and attaches it on request. bind checks the
 * ids in order and throws at the first one missing, naming it. The nested binding runs its own
 * checks on the children of the current view.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.activity_redflag that the older screens use.
 */
public final class ActivityRedflagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LayoutLiveCurrentBinding current;

  private ActivityRedflagBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull BottomNavigationView bottomNavigation, @NonNull LayoutLiveCurrentBinding current) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bottomNavigation = bottomNavigation;
    this.current = current;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedflagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedflagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the new root rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_redflag, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; a null parent with attachToParent set to true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedflagBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id naming the missing view. For
    // example, if the toolbar is found but bottom_navigation is not, the message names
    // bottom_navigation.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.current;
      View current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }
      // The included view is bound by LayoutLiveCurrentBinding. If that call fails, its own
      // exception propagates directly instead of going through the missing-id message below.
      LayoutLiveCurrentBinding binding_current = LayoutLiveCurrentBinding.bind(current);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityRedflagBinding((LinearLayout) rootView, toolbar, bottomNavigation, binding_current);
    }
    // Gives the full "package:type/name" of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
