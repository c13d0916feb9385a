/*
 * View binding for R.layout.activity_onboard. It holds four indicator ImageViews and the skip
 * TextView with the root LinearLayout. inflate creates the layout detached and attaches it only on
 * request, then hands the root to bind. bind checks the indicators 0 to 3 and then the skip button
 * in order. It stops at the first id missing and throws with that id's resource name, so every
 * field of a returned binding is non-null.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.activity_onboard that the older screens use.
 */
public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView introIndicator0;

  @NonNull
  public final ImageView introIndicator1;

  @NonNull
  public final ImageView introIndicator2;

  @NonNull
  public final ImageView introIndicator3;

  @NonNull
  public final TextView introBtnSkip;

  private ActivityOnboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView introIndicator0, @NonNull ImageView introIndicator1, @NonNull ImageView introIndicator2, @NonNull ImageView introIndicator3, @NonNull TextView introBtnSkip) {
    this.rootView = rootView;
    this.introIndicator0 = introIndicator0;
    this.introIndicator1 = introIndicator1;
    this.introIndicator2 = introIndicator2;
    this.introIndicator3 = introIndicator3;
    this.introBtnSkip = introBtnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the new root rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; a null parent with attachToParent set to true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id naming the view that was absent.
    // For example, if indicators 0 and 1 are found but intro_indicator_2 is not, the message names
    // intro_indicator_2 and the later ids are never checked.
    missingId: {
      id = R.id.intro_indicator_0;
      ImageView introIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator0 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_1;
      ImageView introIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator1 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_2;
      ImageView introIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator2 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_3;
      ImageView introIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator3 == null) {
        break missingId;
      }

      id = R.id.intro_btn_skip;
      TextView introBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (introBtnSkip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityOnboardBinding((LinearLayout) rootView, introIndicator0, introIndicator1, introIndicator2, introIndicator3, introBtnSkip);
    }
    // Gives the full "package:type/name" of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
