/*
 * Shows the app's About screen. It inflates its layout through the binding and retitles the shared
 * activity toolbar. It then fills two labels: one with the app version, and one with a DRM and
 * device summary built from remote settings and build info.
 */
package cz.valnovia.sport.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.databinding.FragmentAboutAppBinding;
import cz.valnovia.sport.utils.RemoteSettings;

public class AboutAppFragment extends BackFragment {

    /**
     * Shortcuts to views of the binding, assigned in onCreateView.
     */
    TextView drmLabel, appVersion;

    private FragmentAboutAppBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAboutAppBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        drmLabel = binding.drmLabel;
        appVersion = binding.appVersion;

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        // Removes any custom title view another screen left in the shared toolbar, so the plain
        // title set next is the one shown.
        toolbar.removeView(toolbar.findViewById(R.id.title));
        toolbar.setTitle(getString(R.string.about_app));
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(requireParentFragment())
                .navigateUp());

        String appVersionLabelText = getString(R.string.app_version, "2.6.4", String.valueOf(250604));

        appVersion.setText(appVersionLabelText);

        // The label has the form DRM-level-manufacturer-model. When the remote player type equals
        // "dash", ignoring case, -DASH is appended.
        String drm = String.format("DRM-%s-%s-%s", RemoteSettings.getInstance().getDRMLevel(), Build.MANUFACTURER, Build.MODEL);
        if (RemoteSettings.getInstance().getPlayerType().equalsIgnoreCase("dash")) {
            drm += "-DASH";
        }
        drmLabel.setText(drm);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is destroyed, so the fragment does not keep the old view
        // tree alive.
        binding = null;
    }

}
