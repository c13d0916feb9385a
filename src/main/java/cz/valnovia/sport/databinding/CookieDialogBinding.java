/*
 * Gives typed access to the views of the cookie_dialog layout: three MaterialButtons, three
 * TextViews and the FrameLayout root. The inflate methods inflate the layout and pass its root to
 * bind. bind checks each child in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Otherwise it builds the binding through the private constructor. The root is
 * exposed both through getRoot and through dialogRoot.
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

import com.google.android.material.button.MaterialButton;

import cz.valnovia.sport.R;

public final class CookieDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final TextView description;

  /**
   * Refers to the same view as getRoot(), because bind passes the cast rootView for both.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView link;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final TextView title;

  private CookieDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton acceptButton,
      @NonNull MaterialButton declineButton, @NonNull TextView description,
      @NonNull FrameLayout dialogRoot, @NonNull TextView link,
      @NonNull MaterialButton settingsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.description = description;
    this.dialogRoot = dialogRoot;
    this.link = link;
    this.settingsButton = settingsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout parameters. A
    // true attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.cookie_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the casts to FrameLayout below throw ClassCastException.
   */
  @NonNull
  public static CookieDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // dialogRoot is the root view itself rather than a descendant, since findChildViewById never
      // matches the view it starts from.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six child lookups found their views.
      return new CookieDialogBinding((FrameLayout) rootView, acceptButton, declineButton,
          description, dialogRoot, link, settingsButton, title);
    }
    // For example, if settings_button is absent, the block breaks with id = R.id.settings_button.
    // The message then ends with the full resource name, such as
    // cz.valnovia.sport:id/settings_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
