/*
 * Gives typed access to the views of the cookie_pref_activity layout: the toolbar, app bar, a
 * header with a MaterialSwitch and text, and a RecyclerView. Callers either call an inflate
 * method, which inflates the layout and hands the root to bind, or call bind on a hierarchy they
 * already have. bind looks up each required child by ID and stops at the first missing one with a
 * NullPointerException. Only a complete set reaches the private constructor, so no field of a
 * returned binding is null.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import cz.valnovia.sport.R;

/**
 * All fields are final and assigned once in the constructor, which only bind calls after every
 * lookup has succeeded.
 */
public final class CookiePrefActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout contentWrap;

  @NonNull
  public final MaterialSwitch cookieSwitch;

  @NonNull
  public final TextView description;

  /**
   * headerItem is a ConstraintLayout nested inside the root. It is found by ID like any other
   * child, unlike settingsRoot.
   */
  @NonNull
  public final ConstraintLayout headerItem;

  @NonNull
  public final RecyclerView sdkRecycler;

  /**
   * The same object as rootView. bind fills it by casting the root, not by searching for an ID.
   */
  @NonNull
  public final ConstraintLayout settingsRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The order of these parameters must match the call in bind. Three of them share the type
   * ConstraintLayout, so a swap would still compile but would bind the wrong views.
   */
  private CookiePrefActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull LinearLayout contentContainer,
      @NonNull CoordinatorLayout contentWrap, @NonNull MaterialSwitch cookieSwitch,
      @NonNull TextView description, @NonNull ConstraintLayout headerItem,
      @NonNull RecyclerView sdkRecycler, @NonNull ConstraintLayout settingsRoot,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.contentContainer = contentContainer;
    this.contentWrap = contentWrap;
    this.cookieSwitch = cookieSwitch;
    this.description = description;
    this.headerItem = headerItem;
    this.sdkRecycler = sdkRecycler;
    this.settingsRoot = settingsRoot;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookiePrefActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookiePrefActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters because attach is always false here. The
    // explicit addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cookie_pref_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below fail with ClassCastException.
   */
  @NonNull
  public static CookiePrefActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentWrap;
      CoordinatorLayout contentWrap = ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.cookie_switch;
      MaterialSwitch cookieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cookieSwitch == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header_item;
      ConstraintLayout headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }

      id = R.id.sdk_recycler;
      RecyclerView sdkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sdkRecycler == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which skips the starting view, so it
      // is cast directly and has no null check.
      ConstraintLayout settingsRoot = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded. The cast root is passed twice, as
      // rootView and as settingsRoot.
      return new CookiePrefActivityBinding((ConstraintLayout) rootView, appbarlayout,
          contentContainer, contentWrap, cookieSwitch, description, headerItem, sdkRecycler,
          settingsRoot, title, toolbar);
    }
    // id holds the ID whose lookup failed. For example, if title and toolbar were both missing,
    // the message would name title, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
