/*
 * Binds ProgramFragment's recycler view, empty view and date text, and wires three clicks: date to
 * calendar, arrow_back to lastDay and arrow_next to nextDay, each passed the clicked view. The
 * date view is both a field and a click target, while the arrow views are kept only for unbind.
 * unbind nulls the three fields and then clears the three listeners, and calling it twice throws.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  private View viewDate;

  private View viewArrowBack;

  private View viewArrowNext;

  public ProgramFragment_ViewBinding(final ProgramFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    // The description names both the field and calendar, so a missing date id reports both uses.
    view = Utils.findRequiredView(source, R.id.date, "field 'dateTextView' and method 'calendar'");
    target.dateTextView = Utils.castView(view, R.id.date, "field 'dateTextView'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_back, "method 'lastDay'");
    viewArrowBack = view;
    // This listener is debounced like the others. A tap on either arrow right after another
    // debounced click, before the main thread's next pass, is dropped, so a fast double tap calls
    // lastDay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_next, "method 'nextDay'");
    viewArrowNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDay(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
    target.dateTextView = null;

    viewDate.setOnClickListener(null);
    viewDate = null;
    viewArrowBack.setOnClickListener(null);
    viewArrowBack = null;
    viewArrowNext.setOnClickListener(null);
    viewArrowNext = null;
  }
}
