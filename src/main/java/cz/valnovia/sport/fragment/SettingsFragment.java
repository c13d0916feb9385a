/*
 * Settings screen that sends most rows to navigation targets named by the row's view id, toggles
 * notifications, shows the appearance mode and app version, and applies the font-size multiplier.
 * The multiplier sits in a view model LiveData that this fragment observes. It is seeded from the
 * stored font size in onCreate, and each change rescales the app font and is written back to
 * storage. On a configuration change the fragment detaches and re-attaches itself so its view is
 * rebuilt.
 */
package cz.valnovia.sport.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.cookie.CookieDetailActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.databinding.FragmentSettingsBinding;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsPage;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.viewmodel.SettingsViewModel;

public class SettingsFragment extends MasterFragment  implements Observer<Float> {

    private SettingsViewModel viewModel;
    /**
     * When true, the next onResume skips the settings page view once and resets the flag.
     */
    private boolean justChangedFontSize = false;

    TextView darkModeState;
    TextView appVersion;

    private FragmentSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        // The value is seeded before observing, and LiveData delivers the current value to an
        // observer once it becomes active, so onChanged also runs at start and reapplies the
        // stored scale.
        viewModel.multiplier.setValue(SettingsState.getInstance().getFontSize());
        viewModel.multiplier.observe(this, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        ScrollView rootView = binding.getRoot();
        darkModeState = binding.darkModeState;
        appVersion = binding.appVersionLabel;

        // Each row's view id is also the navigation destination or action id that navigateViaView
        // uses, so these ids must match ids in the navigation graph.
        binding.podcastsSettingsDest.setOnClickListener(this::navigateViaView);
        binding.privacyDest.setOnClickListener(this::openOneTrustPref);
        binding.videoSettingsDest.setOnClickListener(this::navigateViaView);
        binding.programSettingsDest.setOnClickListener(this::navigateViaView);
        binding.appearanceSettingsDest.setOnClickListener(this::navigateViaView);
        binding.testSizeDest.setOnClickListener(this::navigateViaView);

        // The initial state is set before the listener is attached, so restoring it neither
        // toggles the setting nor posts analytics.
        binding.notificationSwitch.setChecked(SettingsState.getInstance().notificationsEnabled());

        binding.notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                // changeNotifications takes no value, so the stored setting matches the switch
                // only because both start equal and each change fires this listener once;
                // analytics gets "1" for on and "0" for off.
                SettingsState.getInstance().changeNotifications();
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("notifications_receive", isChecked ? "1" : "0"));

            }
        );
        // Tapping anywhere on the row flips the switch, which fires the listener above.
        binding.notificationItem.setOnClickListener(view -> {
            boolean isActive = binding.notificationSwitch.isChecked();
            binding.notificationSwitch.setChecked(!isActive);
        });

        // Appearance codes 0, 1 and 2 map to device, dark and light; any other value leaves the
        // label's text from the layout.
        switch (SettingsState.getInstance().appearanceType()) {
            case 0: {
                darkModeState.setText(R.string.appearance_device);
                break;
            }
            case 1: {
                darkModeState.setText(R.string.appearance_dark);
                break;
            }
            case 2: {
                darkModeState.setText(R.string.appearance_light);
                break;
            }
        }

        // The version name and code fill the two arguments of the app_version format string.
        appVersion.setText(getString(R.string.app_version, "2.6.4", String.valueOf(250604)));

        return rootView;
    }

    private void openOneTrustPref(View view) {
        Intent intent = new Intent(getContext(), CookieDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            // The toolbar's title and tag strip are replaced by a centered settings title, and the
            // navigation icon is removed.
            toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.settings)));
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (justChangedFontSize) {
            justChangedFontSize = false;
        } else {
            AnalyticsProvider.INSTANCE.postPageView(new AnalyticsPage.Settings());
        }

    }


    void navigateViaView(View view) {
        getView();
        NavHostFragment.findNavController(this).navigate(view.getId());
    }

    @Override
    public void onChanged(@Nullable Float multiplier) {
        // The multiplier is a percentage: 115 becomes a font scale of 1.15, while 115 itself is
        // stored. A null value would fail unboxing, so the LiveData must only hold numbers.
        TextUtils.adjustFontScale(getResources().getConfiguration(), multiplier / 100, getActivity());
        SettingsState.getInstance().setFontSize(multiplier);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching and then attaching rebuilds the view, so the layout is inflated again with the
        // new configuration's resources.
        FragmentManager mFragmentManager = getParentFragmentManager();
        mFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss();
        super.onConfigurationChanged(newConfig);
        mFragmentManager. beginTransaction().attach(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
