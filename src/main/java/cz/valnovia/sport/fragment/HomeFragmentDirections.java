/*
 * Gives navigation directions from the home destination. The only action leads to the article
 * destination and takes no arguments.
 */
package cz.valnovia.sport.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.valnovia.sport.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeDestToArticle() {
    return new ActionOnlyNavDirections(R.id.action_home_dest_to_article);
  }
}
