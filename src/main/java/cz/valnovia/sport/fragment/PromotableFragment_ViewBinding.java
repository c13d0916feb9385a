/*
 * Binds the promotable list screen. The constructor fills the recycler, swipe refresh and promote
 * button fields of the fragment, and sends promote clicks to promoteWatitingItems. unbind clears
 * these fields and the click listener. Subclass bindings call this constructor and this unbind
 * through super.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class PromotableFragment_ViewBinding implements Unbinder {
  private PromotableFragment target;

  /**
   * Keeps the promote view so that unbind can remove its click listener.
   */
  private View view2131362443;

  public PromotableFragment_ViewBinding(final PromotableFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description names both the field and the method, so an error for a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.promote, "field 'promoteBtn' and method 'promoteWatitingItems'");
    // The same promote view fills promoteBtn and also takes the click. castView throws if that
    // view is not a Button.
    target.promoteBtn = Utils.castView(view, R.id.promote, "field 'promoteBtn'", Button.class);
    view2131362443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no arguments.
        target.promoteWatitingItems();
      }
    });
  }

  @Override
  public void unbind() {
    PromotableFragment target = this.target;
    // A second unbind fails here, after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.promoteBtn = null;

    view2131362443.setOnClickListener(null);
    view2131362443 = null;
  }
}
