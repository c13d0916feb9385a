package cz.valnovia.sport.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * The fragment navigator of the home tabs (graph element keep_state_fragment). The tabs' state is
 * kept by the navigation component's saved back stacks, which the bottom navigation restores on
 * each tab switch.
 */
@Navigator.Name("keep_state_fragment")
public class KeepStateNavigator extends FragmentNavigator {

    public KeepStateNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
    }
}
