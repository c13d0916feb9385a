/*
 * Binds ArticleDetailFragment's recycler view and subtitle text, and forwards subtitle clicks to
 * onSubtitleClick with the clicked view. The subtitle view is also held in viewSubtitle, so unbind
 * can detach the listener after nulling both fields. A second unbind throws.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  private ArticleDetailFragment target;

  private View viewSubtitle;

  public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names both uses, so a missing subtitle id reports the field and the handler
    // together.
    view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle' and method 'onSubtitleClick'");
    target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
    viewSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubtitleClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.subtitle = null;

    // The listener captures the fragment, which is why it is detached here.
    viewSubtitle.setOnClickListener(null);
    viewSubtitle = null;
  }
}
