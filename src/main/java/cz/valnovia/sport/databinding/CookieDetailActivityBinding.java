/*
 * Gives typed access to the views of the cookie_detail_activity layout, so callers need not look
 * each one up. Callers get an instance in one of two ways: one of the inflate methods inflates the
 * layout and passes its root to bind, or they call bind directly on a hierarchy that is already
 * inflated. bind resolves every required child by ID and builds the binding through the private
 * constructor only after all of them are found. A returned binding therefore never holds a null
 * field. The root must be a ConstraintLayout, and it is exposed both by getRoot and by the
 * settingsRoot field.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.valnovia.sport.R;

/**
 * All fields are final and set once. Every binding comes out of bind, so holding an instance means
 * each listed view existed in the hierarchy when it was bound.
 */
public final class CookieDetailActivityBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. It is the same object as settingsRoot, because
   * bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allSdksWrap;

  @NonNull
  public final TextView analyticsStatus;

  @NonNull
  public final LinearLayout analyticsWrap;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout contentWrap;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView marketingStatus;

  @NonNull
  public final LinearLayout marketingWrap;

  @NonNull
  public final TextView preferencesStatus;

  @NonNull
  public final LinearLayout preferencesWrap;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This field is not a child lookup. It is the root view itself cast to ConstraintLayout, so it
   * always refers to the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout settingsRoot;

  @NonNull
  public final TextView socialStatus;

  @NonNull
  public final LinearLayout socialWrap;

  @NonNull
  public final TextView technicalStatus;

  @NonNull
  public final LinearLayout technicalWrap;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView uuid;

  /**
   * The constructor is private, so instances only come from bind, which passes views it has
   * already checked for null. The parameter order must match the call at the end of bind, because
   * many parameters share the type TextView or LinearLayout. Swapping two of them would still
   * compile but would bind the wrong views.
   */
  private CookieDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSdksWrap, @NonNull TextView analyticsStatus,
      @NonNull LinearLayout analyticsWrap, @NonNull AppBarLayout appbarlayout,
      @NonNull LinearLayout contentContainer, @NonNull CoordinatorLayout contentWrap,
      @NonNull TextView description, @NonNull TextView link, @NonNull TextView marketingStatus,
      @NonNull LinearLayout marketingWrap, @NonNull TextView preferencesStatus,
      @NonNull LinearLayout preferencesWrap, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout settingsRoot, @NonNull TextView socialStatus,
      @NonNull LinearLayout socialWrap, @NonNull TextView technicalStatus,
      @NonNull LinearLayout technicalWrap, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView uuid) {
    this.rootView = rootView;
    this.allSdksWrap = allSdksWrap;
    this.analyticsStatus = analyticsStatus;
    this.analyticsWrap = analyticsWrap;
    this.appbarlayout = appbarlayout;
    this.contentContainer = contentContainer;
    this.contentWrap = contentWrap;
    this.description = description;
    this.link = link;
    this.marketingStatus = marketingStatus;
    this.marketingWrap = marketingWrap;
    this.preferencesStatus = preferencesStatus;
    this.preferencesWrap = preferencesWrap;
    this.scrollView = scrollView;
    this.settingsRoot = settingsRoot;
    this.socialStatus = socialStatus;
    this.socialWrap = socialWrap;
    this.technicalStatus = technicalStatus;
    this.technicalWrap = technicalWrap;
    this.title = title;
    this.toolbar = toolbar;
    this.uuid = uuid;
  }

  /**
   * Returns the root that was handed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root is not part of any
   * hierarchy until the caller adds it.
   */
  @NonNull
  public static CookieDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent here only supplies layout
    // parameters for the root. Attaching is done by the explicit addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cookie_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws. When attachToParent is true, the root has
    // already been added to the parent before bind runs, so it stays attached even if bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches this layout. rootView must be a ConstraintLayout, or
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static CookieDetailActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.allSdksWrap;
      // findChildViewById searches the descendants of rootView but not rootView itself. That is
      // why the root is taken by a cast further down instead of being looked up like the other
      // views.
      TextView allSdksWrap = ViewBindings.findChildViewById(rootView, id);
      if (allSdksWrap == null) {
        break missingId;
      }

      id = R.id.analyticsStatus;
      TextView analyticsStatus = ViewBindings.findChildViewById(rootView, id);
      if (analyticsStatus == null) {
        break missingId;
      }

      id = R.id.analyticsWrap;
      LinearLayout analyticsWrap = ViewBindings.findChildViewById(rootView, id);
      if (analyticsWrap == null) {
        break missingId;
      }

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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.marketingStatus;
      TextView marketingStatus = ViewBindings.findChildViewById(rootView, id);
      if (marketingStatus == null) {
        break missingId;
      }

      id = R.id.marketingWrap;
      LinearLayout marketingWrap = ViewBindings.findChildViewById(rootView, id);
      if (marketingWrap == null) {
        break missingId;
      }

      id = R.id.preferencesStatus;
      TextView preferencesStatus = ViewBindings.findChildViewById(rootView, id);
      if (preferencesStatus == null) {
        break missingId;
      }

      id = R.id.preferencesWrap;
      LinearLayout preferencesWrap = ViewBindings.findChildViewById(rootView, id);
      if (preferencesWrap == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root. After this line id still holds the
      // scrollView ID, but no break can happen before id is reassigned for socialStatus.
      ConstraintLayout settingsRoot = (ConstraintLayout) rootView;

      id = R.id.socialStatus;
      TextView socialStatus = ViewBindings.findChildViewById(rootView, id);
      if (socialStatus == null) {
        break missingId;
      }

      id = R.id.socialWrap;
      LinearLayout socialWrap = ViewBindings.findChildViewById(rootView, id);
      if (socialWrap == null) {
        break missingId;
      }

      id = R.id.technicalStatus;
      TextView technicalStatus = ViewBindings.findChildViewById(rootView, id);
      if (technicalStatus == null) {
        break missingId;
      }

      id = R.id.technicalWrap;
      LinearLayout technicalWrap = ViewBindings.findChildViewById(rootView, id);
      if (technicalWrap == null) {
        break missingId;
      }

      // The checks run in the fixed order shown. If title and uuid were both absent, the exception
      // would name title, because it is checked first and the break skips the rest.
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

      id = R.id.uuid;
      TextView uuid = ViewBindings.findChildViewById(rootView, id);
      if (uuid == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded. rootView is cast again for the root
      // field, and the same reference goes in as settingsRoot, so both point at one view.
      return new CookieDetailActivityBinding((ConstraintLayout) rootView, allSdksWrap,
          analyticsStatus, analyticsWrap, appbarlayout, contentContainer, contentWrap, description,
          link, marketingStatus, marketingWrap, preferencesStatus, preferencesWrap, scrollView,
          settingsRoot, socialStatus, socialWrap, technicalStatus, technicalWrap, title, toolbar,
          uuid);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // that number into a full name of the form package:id/name, such as cz.valnovia.sport:id/uuid,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate do not have to declare or
    // catch it. A missing view means the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
