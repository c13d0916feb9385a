/*
 * Lets the user pick the app's text size with a five-step seek bar and applies it live. The
 * fragment's SettingsViewModel holds the current multiplier in LiveData, and the fragment observes
 * that LiveData itself. Each new value is applied through TextUtils.adjustFontScale and persisted
 * in SettingsState. Moving the bar rewrites the multiplier. Releasing it logs an analytics event
 * and recreates the activity so every screen picks up the new scale.
 */
package cz.valnovia.sport.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.databinding.FragmentTextSizeSettingsBinding;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.viewmodel.SettingsViewModel;

public class TextSizeSettingsFragment extends BackFragment implements Observer<Float> {
    private FragmentTextSizeSettingsBinding binding;

    private SettingsViewModel viewModel;
    TextView test;

    /**
     * Set just before the activity is recreated and cleared again in onResume.
     */
    private boolean justChangedFontSize = false;

    public TextSizeSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);

        // Seeds the LiveData from the stored setting before observing. The observer then receives
        // this value once the fragment is started, which re-applies the saved scale.
        viewModel.multiplier.setValue(SettingsState.getInstance().getFontSize());


        viewModel.multiplier.observe(this, this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);

        if (toolbar != null) {
            // Clears whatever custom title views a previous screen added, so only this screen's
            // centred title remains.
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));

            toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.text_size)));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

            toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTextSizeSettingsBinding.inflate(inflater, container, false);

        ConstraintLayout root = binding.getRoot();


        // Utils.getSeekbarVal turns the stored multiplier back into a bar position. onCreate has
        // already filled the LiveData, so getValue here is the persisted size.
        binding.fontMultiplier.setProgress(Utils.getSeekbarVal(viewModel.multiplier.getValue()));


        binding.fontMultiplier.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps positions 0..4 to multipliers 70, 85, 100, 115 and 130. For example,
                // position 2 gives 70 + 2 * 15 = 100, which onChanged turns into a scale of 1.0.
                // Each step fires the observer at once, so the font scale changes while the user
                // is still dragging.
                viewModel.multiplier.setValue(70 + (progress * 15f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Only positions 0 to 4 have a label. Any other value logs no event but still
                // triggers the recreate below.
                if (progress == 0) AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("font_size", "XS"));
                else if (progress == 1) AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("font_size", "S"));
                else if (progress == 2) AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("font_size", "M"));
                else if (progress == 3) AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("font_size", "L"));
                else if (progress == 4) AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.SettingsChange("font_size", "XL"));

                justChangedFontSize = true;
                // Recreating the activity rebuilds every view with the configuration that
                // adjustFontScale changed. Without it, screens that are already inflated would
                // keep their old text size.
                getActivity().recreate();
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(justChangedFontSize) {
          justChangedFontSize = false;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching tears down this fragment's view hierarchy, and attaching it again runs
        // onCreateView with the new configuration. The change is applied between the two
        // transactions. commitAllowingStateLoss lets this run even after state has been saved.
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction()
                .detach(this)
                .commitAllowingStateLoss();
        super.onConfigurationChanged(newConfig);
        fragmentManager.beginTransaction()
                .attach(this)
                .commitAllowingStateLoss();
    }

    @Override
    public void onChanged(Float newMultiplayWith) {
        // Divides by 100 to get the scale factor, so a multiplier of 85 becomes 0.85. The value is
        // applied before it is stored.
        TextUtils.adjustFontScale(getResources().getConfiguration(), newMultiplayWith / 100f, getActivity());
        SettingsState.getInstance().setFontSize(newMultiplayWith);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped here because the fragment can outlive its view.
        binding = null;
    }
}
