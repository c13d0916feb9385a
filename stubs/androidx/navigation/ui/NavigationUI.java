/*
 * Stand-in for androidx.navigation:navigation-ui's NavigationUI (not served by the registry), the one call the
 * code makes: setupWithNavController wires a bottom navigation bar to a NavController. Tapping an item navigates
 * to the destination whose id is the item's id (single top, popping up to the graph's start destination and saving
 * and restoring the state of the tabs); each destination change checks the item of the destination or of a graph
 * that holds it.
 */
package androidx.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

public final class NavigationUI {

    private NavigationUI() {
    }

    public static void setupWithNavController(NavigationBarView navigationBarView, NavController navController) {
        navigationBarView.setOnItemSelectedListener(item -> onNavDestinationSelected(item, navController));
        WeakReference<NavigationBarView> barRef = new WeakReference<>(navigationBarView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                NavigationBarView bar = barRef.get();
                if (bar == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                // The library skips FloatingWindow destinations such as dialogs; this stub checks
                // items for them too.
                Menu menu = bar.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (matchesDestination(destination, item.getItemId())) {
                        item.setChecked(true);
                    }
                }
            }
        });
    }

    private static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        // Always pops to the start destination and sets no animations; the library pops only for
        // items outside Menu.CATEGORY_SECONDARY and adds its default enter and exit animations.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(NavGraph.findStartDestination(navController.getGraph()).getId(), false, true)
                .build();
        try {
            navController.navigate(item.getItemId(), null, options);
        } catch (IllegalArgumentException e) {
            // No destination or action with the item's id.
            return false;
        }
        NavDestination current = navController.getCurrentDestination();
        return current != null && matchesDestination(current, item.getItemId());
    }

    private static boolean matchesDestination(NavDestination destination, int id) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
