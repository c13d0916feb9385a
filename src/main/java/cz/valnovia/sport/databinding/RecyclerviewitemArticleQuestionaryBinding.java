/*
 * Collects the header, text, close and button views of one questionnaire row into a single holder.
 * The inflate overloads create the row and pass it to bind, which can also be called on an
 * existing row. bind looks up the four children in order, header first and button last. Any
 * missing child stops the lookup and raises an exception naming it, so a returned holder has all
 * four references set.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_article_questionary that the older screens use.
 */
public final class RecyclerviewitemArticleQuestionaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionaryHeader;

  @NonNull
  public final TextView questionaryText;

  /**
   * Typed as plain View, so the close element may be any view class in the layout; the other three
   * must match their declared types.
   */
  @NonNull
  public final View questionaryClose;

  @NonNull
  public final Button questionaryButton;

  private RecyclerviewitemArticleQuestionaryBinding(@NonNull LinearLayout rootView, @NonNull TextView questionaryHeader, @NonNull TextView questionaryText, @NonNull View questionaryClose, @NonNull Button questionaryButton) {
    this.rootView = rootView;
    this.questionaryHeader = questionaryHeader;
    this.questionaryText = questionaryText;
    this.questionaryClose = questionaryClose;
    this.questionaryButton = questionaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticleQuestionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticleQuestionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerviewitem_article_questionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticleQuestionaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionary_header;
      TextView questionaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionaryHeader == null) {
        break missingId;
      }

      id = R.id.questionary_text;
      TextView questionaryText = ViewBindings.findChildViewById(rootView, id);
      if (questionaryText == null) {
        break missingId;
      }

      id = R.id.questionary_close;
      View questionaryClose = ViewBindings.findChildViewById(rootView, id);
      if (questionaryClose == null) {
        break missingId;
      }

      id = R.id.questionary_button;
      // The lookup result is cast to Button on assignment, so a view with this ID of another class
      // throws ClassCastException rather than breaking out.
      Button questionaryButton = ViewBindings.findChildViewById(rootView, id);
      if (questionaryButton == null) {
        break missingId;
      }

      return new RecyclerviewitemArticleQuestionaryBinding((LinearLayout) rootView, questionaryHeader, questionaryText, questionaryClose, questionaryButton);
    }
    // Reached only through a break; id then holds the failed lookup, for example
    // R.id.questionary_close when header and text exist but close does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
