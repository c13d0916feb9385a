/*
 * Gives typed access to the six TextViews of the fragment_about_app layout, under a FrameLayout
 * root. The inflate methods inflate the layout and pass the root to bind. bind resolves each
 * TextView by ID in a fixed order and throws a NullPointerException naming the first one not
 * found. When all are present, it returns a binding whose fields are all non-null.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView drmLabel;

  @NonNull
  public final TextView infoContact;

  @NonNull
  public final TextView infoLaw;

  /**
   * The constructor is private, so bind is the only source of instances. Several parameters are
   * TextViews, so their order must match the call in bind exactly.
   */
  private FragmentAboutAppBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutApp,
      @NonNull TextView appVersion, @NonNull TextView contact, @NonNull TextView drmLabel,
      @NonNull TextView infoContact, @NonNull TextView infoLaw) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.appVersion = appVersion;
    this.contact = contact;
    this.drmLabel = drmLabel;
    this.infoContact = infoContact;
    this.infoLaw = infoLaw;
  }

  /**
   * Returns the root passed to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported in the exception.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView. The first null result breaks out with id
      // still set to the view that was sought.
      id = R.id.about_app;
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.drmLabel;
      TextView drmLabel = ViewBindings.findChildViewById(rootView, id);
      if (drmLabel == null) {
        break missingId;
      }

      id = R.id.info_contact;
      TextView infoContact = ViewBindings.findChildViewById(rootView, id);
      if (infoContact == null) {
        break missingId;
      }

      id = R.id.info_law;
      TextView infoLaw = ViewBindings.findChildViewById(rootView, id);
      if (infoLaw == null) {
        break missingId;
      }

      // Reached only when every one of the six lookups found a view.
      return new FragmentAboutAppBinding((FrameLayout) rootView, aboutApp, appVersion, contact,
          drmLabel, infoContact, infoLaw);
    }
    // For example, if info_law is missing, id is R.id.info_law, and the message ends with its full
    // resource name, such as cz.valnovia.sport:id/info_law.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
