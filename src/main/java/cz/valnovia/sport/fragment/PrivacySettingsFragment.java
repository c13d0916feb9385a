/*
 * Shows the privacy settings. Two switches mirror and update the firebase and crashlytics flags in
 * SettingsState, and a click on nielsen_wrap opens the opt-out string from PlaybackProvider
 * through FinestWebViewBuilder. onCreateView inflates the layout, binds the views, then retitles
 * the activity's shared toolbar and points its navigation button at navigateUp.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.utils.FinestWebViewBuilder;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.Utils;

public class PrivacySettingsFragment extends BackFragment {

    // Bound, with the click on nielsen_wrap, by PrivacySettingsFragment_ViewBinding through
    // ButterKnife.bind (the generated R's ids are no constants for the annotations).
    SwitchCompat firebaseSwitch;

    SwitchCompat crashlyticsSwitch;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_privacy_settings, container, false);
        ButterKnife.bind(this, view);

        // The toolbar belongs to the activity, so the recycler_layout and title children found in
        // it are replaced by a centered privacy title.
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        toolbar.removeView(toolbar.findViewById(R.id.title));

        toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.privacy)));

        // Up navigation uses the parent fragment's nav controller, so this fragment must sit
        // inside a NavHostFragment.
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());

        // The initial states are set before the listeners are attached, so loading them does not
        // write back to SettingsState.
        firebaseSwitch.setChecked(SettingsState.getInstance().allowFirebase());
        crashlyticsSwitch.setChecked(SettingsState.getInstance().allowCrashlytics());

        firebaseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingsState.getInstance().setAllowFirebase(isChecked);
        });

        crashlyticsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingsState.getInstance().setAllowCrashlytics(isChecked);
        });

        return view;
    }

    void onNielsenClick(View view) {
        String optOut = PlaybackProvider.getInstance().getNielsenOptOut();
        FinestWebViewBuilder.buildForActivity(requireActivity()).show(optOut);
    }
}
