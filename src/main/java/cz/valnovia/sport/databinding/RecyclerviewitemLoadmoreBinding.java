/*
 * Binds a row layout holding a MaskedLogoProgress inside a LinearLayout root. inflate builds the
 * tree and optionally attaches it. bind finds the progress view by ID or throws, naming the
 * missing ID.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import cz.valnovia.sport.ui.MaskedLogoProgress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_loadmore that the older screens use.
 */
public final class RecyclerviewitemLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskedLogoProgress progressBar;

  private RecyclerviewitemLoadmoreBinding(@NonNull LinearLayout rootView, @NonNull MaskedLogoProgress progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView. The parent argument here only
    // shapes layout params.
    View root = inflater.inflate(R.layout.recyclerviewitem_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      // The generic result is checked against MaskedLogoProgress at this assignment. A view with
      // this ID but of another type fails with ClassCastException rather than returning null.
      MaskedLogoProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RecyclerviewitemLoadmoreBinding((LinearLayout) rootView, progressBar);
    }
    // Only reached after the break, when id still holds R.id.progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
