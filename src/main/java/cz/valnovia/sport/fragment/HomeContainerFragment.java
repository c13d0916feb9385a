/*
 * Shows the home container layout and keeps itself registered with the shared event bus from
 * onCreate until onDestroy. Once the activity exists, it takes the recycler_layout view out of the
 * activity toolbar if it is there.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cz.valnovia.sport.R;
import cz.valnovia.sport.utils.BusProvider;

public class HomeContainerFragment extends MasterFragment {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens here and unregistration in onDestroy, so the fragment gets bus
		// events for its whole lifetime, not just while its view exists.
		BusProvider.getInstance().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  		return (FrameLayout) inflater.inflate(R.layout.fragment_home_container, container, false);
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Toolbar tb = requireActivity().findViewById(R.id.toolbar);
		if (tb != null) {
			// Both null checks let this run safely when the activity has no toolbar or the view
			// was never added.
			View url = tb.findViewById(R.id.recycler_layout);
			if (url != null) {
				tb.removeView(url);
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
	}

}
