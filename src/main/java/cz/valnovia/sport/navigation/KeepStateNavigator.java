/*
 * Registers a FragmentNavigator subclass under the name fragment, so graph destinations of that
 * type are handled by it; it adds no behaviour of its own.
 */
package cz.valnovia.sport.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * The fragment navigator of the home screen's graph, put in place of the nav host's own one before
 * the graph is set (two fragment navigators on one fragment manager reject each other's fragments).
 */
@Navigator.Name("fragment")
public class KeepStateNavigator extends FragmentNavigator {

    /**
     * containerId is the id of the view that the navigated fragments are placed in.
     */
    public KeepStateNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
    }
}
