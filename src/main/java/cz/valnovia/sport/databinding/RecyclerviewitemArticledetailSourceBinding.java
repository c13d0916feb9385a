/*
 * Wraps an article source row together with its single source text view. inflate creates the row
 * and hands it to bind, which throws if source is absent and otherwise returns a holder whose root
 * and text view stay fixed.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_articledetail_source that the older screens use.
 */
public final class RecyclerviewitemArticledetailSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView source;

  private RecyclerviewitemArticledetailSourceBinding(@NonNull LinearLayout rootView, @NonNull TextView source) {
    this.rootView = rootView;
    this.source = source;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row; the optional parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailSourceBinding bind(@NonNull View rootView) {
    int id;
    // With just one lookup, the only error this method can report names source.
    missingId: {
      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-ID error.
      return new RecyclerviewitemArticledetailSourceBinding((LinearLayout) rootView, source);
    }
    // getResourceName turns id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
