/*
 * Shows and edits the video quality settings, one quality for Wi-Fi and one for mobile data, plus
 * an "only Wi-Fi" switch. Each control is set from the SettingsState singleton before its listener
 * is attached. After that, every user change writes straight back to SettingsState.
 * setMobileDataVisibility hides the mobile-data quality choices whenever mobile data is disabled.
 * It runs at creation, after each toggle, and on resume.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.QualityType;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.databinding.FragmentVideoSettingsBinding;
import cz.valnovia.sport.utils.Utils;

public class VideoSettingsFragment extends BackFragment {

    private FragmentVideoSettingsBinding binding;

    RadioGroup wifiRadioGroup, dataRadioGroup;
    /**
     * A switch whose checked state is the inverse of mobileDataIsEnabled: on means Wi-Fi only.
     */
    SwitchCompat mobileData;
    View dataWrap;

    public VideoSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentVideoSettingsBinding.inflate(inflater, container, false);

        ScrollView root = binding.getRoot();


        mobileData = binding.mobileData;
        wifiRadioGroup = binding.qualityWifiRadio;
        dataRadioGroup = binding.qualityDataRadio;
        dataWrap = binding.qualityDataWrap;


        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        toolbar.removeView(toolbar.findViewById(R.id.title));
        toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.video)));

        toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());

        // A quality without a case here leaves the group with no button checked.
        switch (SettingsState.getInstance().getWifiQuality()) {
            case LOW:
                wifiRadioGroup.check(R.id.wifiRadioLow);
                break;
            case MEDIUM:
                wifiRadioGroup.check(R.id.wifiRadioMedium);
                break;
            case HIGHEST:
                wifiRadioGroup.check(R.id.wifiRadioHigh);
                break;
        }


        switch (SettingsState.getInstance().getMobileQuality()) {
            case LOW:
                dataRadioGroup.check(R.id.dataRadioLow);
                break;
            case MEDIUM:
                dataRadioGroup.check(R.id.dataRadioMedium);
                break;
            case HIGHEST:
                dataRadioGroup.check(R.id.dataRadioHigh);
                break;
        }
        // Inverted because the switch means Wi-Fi only, so it is checked when mobile data is
        // disabled.
        mobileData.setChecked(!SettingsState.getInstance().mobileDataIsEnabled());


        // The listeners are attached only after the initial check calls. Otherwise the setup
        // itself would write the values back to SettingsState.
        wifiRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.wifiRadioHigh) SettingsState.getInstance().changeWifiQuality(QualityType.HIGHEST);
            else if (i == R.id.wifiRadioMedium)
                SettingsState.getInstance().changeWifiQuality(QualityType.MEDIUM);
            else if (i == R.id.wifiRadioLow)
                SettingsState.getInstance().changeWifiQuality(QualityType.LOW);
        });

        dataRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.dataRadioHigh)
                SettingsState.getInstance().changeDataQuality(QualityType.HIGHEST);
            else if (i == R.id.dataRadioMedium)
                SettingsState.getInstance().changeDataQuality(QualityType.MEDIUM);
            else if (i == R.id.dataRadioLow)
                SettingsState.getInstance().changeDataQuality(QualityType.LOW);
        });

        // changeMobileData takes no value and is called on every checked change, so the switch and
        // the stored flag must stay in step. The visibility update then reads the new stored
        // state.
        mobileData.setOnCheckedChangeListener((compoundButton, b) -> {
            SettingsState.getInstance().changeMobileData();
            setMobileDataVisibility();
        });

        binding.onlyWifiItem.setOnClickListener(view -> {
            boolean checked = mobileData.isChecked();
            // Flipping the switch fires its listener, so tapping anywhere on the row behaves the
            // same as tapping the switch.
            mobileData.setChecked(!checked);
        });


        setMobileDataVisibility();


        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        setMobileDataVisibility();
    }

    /**
     * Keys off SettingsState rather than the switch, so the layout follows the stored flag.
     */
    void setMobileDataVisibility() {
        if (SettingsState.getInstance().mobileDataIsEnabled()) {
            dataRadioGroup.setVisibility(View.VISIBLE);
            dataWrap.setVisibility(View.VISIBLE);
        } else {
            dataRadioGroup.setVisibility(View.GONE);
            dataWrap.setVisibility(View.GONE);
        }
    }
}
