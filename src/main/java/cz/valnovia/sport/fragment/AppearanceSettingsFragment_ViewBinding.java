/*
 * Binds AppearanceSettingsFragment's appearance radio group from the given root view. unbind
 * clears it and throws if called a second time.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class AppearanceSettingsFragment_ViewBinding implements Unbinder {
  private AppearanceSettingsFragment target;

  public AppearanceSettingsFragment_ViewBinding(AppearanceSettingsFragment target, View source) {
    this.target = target;

    target.appearance = Utils.findRequiredViewAsType(source, R.id.appearance_radio, "field 'appearance'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AppearanceSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field leaves the fragment holding no reference to the unbound view.
    target.appearance = null;
  }
}
