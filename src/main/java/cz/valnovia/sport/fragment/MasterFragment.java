/*
 * Base fragment that keeps its instance across configuration changes and handles the back button.
 * Back first tries to navigate up in the NavController found from the parent fragment. If nothing
 * can be popped and the subclass does not take over back, HomeActivity is asked to switch to its
 * home tab, and failing that the task moves to the background. The callback is enabled only
 * between onResume and onPause, and it is registered against the view lifecycle. On activity
 * creation the up arrow is hidden and the toolbar's content insets are set to zero.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.HomeActivity;

import java.util.Objects;

public class MasterFragment extends Fragment {

    private OnBackPressedCallback backPressedCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives configuration changes, so fields such as adapters and
        // timestamps in subclasses outlive a recreated view.
        setRetainInstance(true);

        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!NavHostFragment.findNavController(MasterFragment.this.requireParentFragment()).navigateUp()) {
                    HomeActivity activity = (HomeActivity) MasterFragment.this.requireActivity();

                    if (!MasterFragment.this.overridesBack()) {
                        if (!activity.trySwitchToHomeTab()) {
                            MasterFragment.this.requireActivity().moveTaskToBack(true);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        backPressedCallback.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        backPressedCallback.setEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setContentInsetsAbsolute(0, 0);
        }

        // Tied to the view lifecycle so it is removed with the view; the enabled flag set in
        // onResume and onPause limits it further.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    /**
     * Subclasses return true to stop the home-tab and move-to-background fallback; it is consulted
     * only after navigateUp fails.
     */
    public boolean overridesBack() {
        return false;
    }
}
