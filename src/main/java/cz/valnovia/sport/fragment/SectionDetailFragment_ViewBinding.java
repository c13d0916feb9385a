/*
 * Extends the promotable binding with the tab layout of the section detail screen. The parent
 * binds and unbinds the shared views, and this class adds and clears only tabLayout.
 */
package cz.valnovia.sport.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import cz.valnovia.sport.R;

public class SectionDetailFragment_ViewBinding extends PromotableFragment_ViewBinding {
  private SectionDetailFragment target;

  public SectionDetailFragment_ViewBinding(SectionDetailFragment target, View source) {
    // The parent binds the list, refresh and promote views first. This class keeps its own target
    // field, typed as the subclass.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SectionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    // The parent is unbound last; it checks and clears its own target, so a repeat call still
    // throws.
    super.unbind();
  }
}
