/*
 * Lets the user pick the app theme: system, dark or light. On view creation it checks the radio
 * button that matches the stored appearance value, then listens for changes. A change navigates
 * back, stores the new value in SettingsState and applies the matching AppCompatDelegate night
 * mode. Stored values 0, 1 and 2 map to system, dark and light in both directions.
 */
package cz.valnovia.sport.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.databinding.FragmentAppearanceSettingsBinding;
import cz.valnovia.sport.utils.Utils;

public class AppearanceSettingsFragment extends BackFragment {

    RadioGroup appearance;

    private FragmentAppearanceSettingsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAppearanceSettingsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        appearance = binding.appearanceRadio;

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Clears views that other screens add to the shared toolbar before adding this
            // screen's centered title.
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.appearance_type)));
            toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());
        }

        // A stored value outside 0 to 2 leaves every button unchecked.
        if (SettingsState.getInstance().appearanceType() == 0) {
            appearance.check(R.id.radioSystem);
        } else if (SettingsState.getInstance().appearanceType() == 1) {
            appearance.check(R.id.radioDark);
        } else if (SettingsState.getInstance().appearanceType() == 2) {
            appearance.check(R.id.radioLight);
        }

        // Registered after the initial check, so restoring the saved choice does not trigger
        // navigation or rewrite the setting.
        appearance.setOnCheckedChangeListener((group, checkedId) -> {
            NavHostFragment.findNavController(this).navigateUp();
            if (checkedId == R.id.radioSystem) {
                SettingsState.getInstance().changeSystemAppearance(0);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (checkedId == R.id.radioDark) {
                SettingsState.getInstance().changeSystemAppearance(1);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                SettingsState.getInstance().changeSystemAppearance(2);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        });
        return rootView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching and reattaching destroys the fragment's view and creates it again, so
        // onCreateView runs under the new configuration. commitAllowingStateLoss lets this happen
        // even after the state has been saved.
        FragmentManager mFragmentManager = getParentFragmentManager();
        // detach Current Fragment HERE
        mFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss();

        super.onConfigurationChanged(newConfig);

        // attach it back again HERE
        mFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the destroyed view so the old view tree is not retained.
        binding = null;
    }
}
