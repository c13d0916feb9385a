/*
 * Shows a four-page swipeable introduction and, from its skip/continue button, decides whether the
 * app may start. The pager adapter creates one fragment per page, and each fragment looks up its
 * title, description and image by section number. A page-change listener keeps the dot indicators
 * and the button label in step with the current page. The button needs a network connection and a
 * loaded menu; when the menu is missing, it registers on the event bus, asks the menu provider to
 * reload and waits for a MenuUpdatedEvent. launchApp records that the first run is done and
 * replaces this activity with the home screen.
 */
package cz.valnovia.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.databinding.ActivityOnboardBinding;
import cz.valnovia.sport.databinding.FragmentOnboardBinding;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.events.MenuUpdatedEvent;
import cz.calvotia.videoplayer.util.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;
import com.squareup.otto.Subscribe;

public class OnboardActivity extends BaseActivity {

    static final String TAG = "PagerActivity";
    CoordinatorLayout mCoordinator;
    private ViewPager mViewPager;
    SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * True only between registering on the bus for a menu reload and unregistering again. It
     * prevents a second registration and tells onDestroy whether an unregister is still owed.
     */
    private boolean waitingForMenu;

    ImageView[] indicators;
    /**
     * Index of the shown page, starting at 0; onPageSelected updates it and passes it to
     * updateIndicators.
     */
    int page = 0;
    private ActivityOnboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The indicator views are collected in page order, so index i in indicators matches pager
        // position i. The array has to hold as many views as getCount returns, 4, for the right
        // dot to be highlighted.
        List<ImageView> holder = new ArrayList<>();
        holder.add(binding.introIndicator0);
        holder.add(binding.introIndicator1);
        holder.add(binding.introIndicator2);
        holder.add(binding.introIndicator3);
        indicators = holder.toArray(new ImageView[0]);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mCoordinator = findViewById(R.id.main_content);
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(page);
        // The page-change listener is only added below, so the first dot has to be highlighted
        // here directly.
        updateIndicators(page);

        final int colorFrom = ContextCompat.getColor(this, R.color.background);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Resets the background on every scroll frame to the single color resolved once
                // above.
                mViewPager.setBackgroundColor(colorFrom);
            }

            public void onPageSelected(int position) {

                page = position;
                updateIndicators(page);
                mViewPager.setBackgroundColor(colorFrom);
                // Position 3 is the last of the four pages, so the button reads as continue there
                // and as skip everywhere else. Both labels lead to the same click handler.
                if(position == 3) binding.introBtnSkip.setText(R.string.goon);
                else binding.introBtnSkip.setText(R.string.skip);
            }
        });

        binding.introBtnSkip.setOnClickListener(v -> {
            // Order of checks: with no connection, the needs-internet dialog is shown and nothing
            // else happens. An empty hidden-sections list from the menu provider counts as a menu
            // not yet loaded. Only otherwise does the app launch at once.
            if (DeviceInfoProvider.getInstance().getConnectionType() == DeviceInfoProvider.ConnectionType.DISCONNECTED) {
                MyAlertDialog.firstRunNeedsInternet(this);
            } else if (Utils.isNullOrEmpty(MenuProvider.getInstance().getHiddenSections())) {
                // A second tap while a reload is pending only shows the dialog again, without a
                // second bus registration or API request.
                if (!waitingForMenu) {
                    BusProvider.getInstance().register(this);
                    MenuProvider.getInstance().loadFromApi();
                    waitingForMenu = true; //do not register more than once
                }
                // This dialog appears on every tap in this branch, including the tap that starts
                // the reload.
                MyAlertDialog.menuNotAvailable(this);
            } else {
                launchApp();
            }
        });
    }

    @Subscribe
    public void onMenuReceived(MenuUpdatedEvent event) {
        if (waitingForMenu) {
            BusProvider.getInstance().unregister(this);
            waitingForMenu = false;
        }
        launchApp();
    }

    @Override
    protected void onDestroy() {
        // If the activity is destroyed while still waiting, it unregisters here so the bus no
        // longer holds it as a subscriber.
        if (waitingForMenu) {
            BusProvider.getInstance().unregister(this);
            waitingForMenu = false;
        }
        super.onDestroy();
    }

    private void launchApp() {
        // The first-run flag is cleared before leaving, which is what makes SplashActivity route
        // past onboarding on later starts. finish keeps onboarding out of the back stack.
        SettingsState.getInstance().notFirst();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    void updateIndicators(int position) {
        // The indicator at position gets the selected drawable and all others get the unselected
        // one. A position outside 0 to 3 leaves every dot unselected.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.selected : R.drawable.unselected
            );
        }
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist for positions 0 to 3; any other position returns null.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
                case 3:
                    return "SECTION 4";
            }
            return null;
        }


        @Override
        public int getCount() {
            // A fixed page count that must match the four indicators, the four entries of bgs and
            // the length of the two string arrays read by the fragments.
            return 4;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Page illustrations, indexed by section number minus one in page order.
         */
        int[] bgs = {
                R.drawable.ilu_onboarding_1_live,
                R.drawable.ilu_onboarding_2_podcast,
                R.drawable.ilu_onboarding_3_my,
                R.drawable.ilu_onboarding_4_program,
                };

        /**
         * The section number is kept in the arguments bundle rather than a field, so the fragment
         * can still read it after the framework recreates it.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            FragmentOnboardBinding onboardBinding = FragmentOnboardBinding.inflate(inflater, container, false);
            View rootView = onboardBinding.getRoot();
            // Section number 1 maps to index 0 of each string array and of bgs. For example, pager
            // position 2 becomes section 3 and then index 2. Both arrays need at least four
            // entries.
            onboardBinding.description.setText(getContext().getResources().getStringArray(R.array.onboard_sections)[(this.getArguments().getInt(ARG_SECTION_NUMBER)-1)]);
            onboardBinding.title.setText(getContext().getResources().getStringArray(R.array.onboard_titles)[(this.getArguments().getInt(ARG_SECTION_NUMBER)-1)]);
            onboardBinding.sectionImg.setImageResource(bgs[this.getArguments().getInt(ARG_SECTION_NUMBER)-1]);
            return rootView;
        }
    }
}
