/*
 * Binds OnboardActivity's skip button and its page indicator images from the activity's layout.
 * unbind nulls both fields and throws if the bindings are already cleared.
 */
package cz.valnovia.sport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class OnboardActivity_ViewBinding implements Unbinder {
  private OnboardActivity target;

  public OnboardActivity_ViewBinding(OnboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardActivity_ViewBinding(OnboardActivity target, View source) {
    this.target = target;

    target.mSkipBtn = Utils.findRequiredViewAsType(source, R.id.intro_btn_skip, "field 'mSkipBtn'", Button.class);
    // Four required lookups, indicator 0 to 3, feed arrayFilteringNull, which drops nulls. A
    // required lookup throws instead of returning null, so the array always holds four ImageViews
    // in id order, with intro_indicator_0 at index 0.
    target.indicators = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.intro_indicator_0, "field 'indicators'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.intro_indicator_1, "field 'indicators'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.intro_indicator_2, "field 'indicators'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.intro_indicator_3, "field 'indicators'", ImageView.class));
  }

  @Override
  public void unbind() {
    OnboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipBtn = null;
    target.indicators = null;
  }
}
