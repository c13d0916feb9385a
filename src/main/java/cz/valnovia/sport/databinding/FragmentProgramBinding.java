/*
 * Binds the fragment_program layout: a RecyclerView, a date TextView, and three views held only as
 * plain View (empty, arrowBack, arrowNext). bind looks them up in declaration order and stops at
 * the first one absent, so a layout missing both empty and date reports only empty. Both inflate
 * overloads produce a root and pass it to bind, so bind is the single place where the layout's
 * required views are checked.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.fragment_program that the older screens use.
 */
public final class FragmentProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as View, so any widget type under this id satisfies the binding; callers that need more
   * must cast it themselves.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final TextView date;

  /**
   * As with empty, only the View type is required, which covers visibility changes and click
   * handling.
   */
  @NonNull
  public final View arrowBack;

  @NonNull
  public final View arrowNext;

  private FragmentProgramBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View empty, @NonNull TextView date, @NonNull View arrowBack, @NonNull View arrowNext) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.empty = empty;
    this.date = date;
    this.arrowBack = arrowBack;
    this.arrowNext = arrowNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters at this point; the root is added to it
    // below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      View arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.arrow_next;
      View arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Swapping two View arguments would still compile
      // but bind the wrong views, since empty, arrowBack and arrowNext share one type.
      return new FragmentProgramBinding((LinearLayout) rootView, recyclerView, empty, date, arrowBack, arrowNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
