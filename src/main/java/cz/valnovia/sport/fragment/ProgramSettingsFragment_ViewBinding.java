/*
 * Binds the program settings screen. The constructor finds the views in the source view, stores
 * them in the fragment's fields and sends the delete button's clicks to deleteAll. unbind clears
 * those fields and the listener, and it may run only once.
 */
package cz.valnovia.sport.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class ProgramSettingsFragment_ViewBinding implements Unbinder {
  private ProgramSettingsFragment target;

  /**
   * Holds the delete button so that unbind can detach its listener.
   */
  private View view2131362037;

  public ProgramSettingsFragment_ViewBinding(final ProgramSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so binding fails early.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.contentWrap = Utils.findRequiredView(source, R.id.contentWrap, "field 'contentWrap'");
    view = Utils.findRequiredView(source, R.id.delte_btn, "method 'deleteAll'");
    view2131362037 = view;
    // The debouncing listener stops rapid repeated taps from running deleteAll more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProgramSettingsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
    target.contentWrap = null;

    view2131362037.setOnClickListener(null);
    view2131362037 = null;
  }
}
