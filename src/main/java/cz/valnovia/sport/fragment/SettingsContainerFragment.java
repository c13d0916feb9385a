/*
 * Settings tab container that inflates its own layout, removes the tag strip from the shared
 * activity toolbar, and on every resume posts a bus event saying the settings tab is shown.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import cz.valnovia.sport.R;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.events.NavigationTabSwitchedEvent;
import cz.valnovia.sport.utils.events.NavigationTabType;

public class SettingsContainerFragment extends MasterFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.fragment_settings_container, container, false);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on each resume, not only on creation, so listeners also hear about returns to
        // this tab.
        BusProvider.getInstance().postEvent(new NavigationTabSwitchedEvent(NavigationTabType.SETTINGS));
    }
}
