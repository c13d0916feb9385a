/*
 * Section screen that shows a section's subsections as a horizontal strip of tags above the item
 * list and posts analytics for the listing. onActivityCreated resolves the section from the
 * arguments or else from the view model. It then points the arguments at a subsection before the
 * inherited setup runs, and stores the section in the view model on the first run. The
 * initializing flag makes tab callbacks do nothing during that setup. Loading reuses the view
 * model's cached items when there are any, while a tab switch clears the list and forces a fresh
 * download.
 */
package cz.valnovia.sport.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.adapter.SectionTagAdapter;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.databinding.FragmentSectionDetailBinding;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsPage;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.viewmodel.SectionDetailViewModel;
import cz.valnovia.sport.viewmodel.SectionViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class SectionDetailFragment extends SectionFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Argument keys: the first holds the Serializable section to show, the second an optional
     * subsection to open first.
     */
    public static final String ARG_SECTION_SERIALIZED = "section_serialized";
    public static final String ARG_SUBSECTION_SERIALIZED = "subsection_serialized";
    private FragmentSectionDetailBinding binding;

    private RecyclerView recyclerViewSections;
    private SectionTagAdapter sectionAdapter;
    /**
     * True while onActivityCreated sets the screen up; onTabSelected returns early during that
     * time.
     */
    boolean initializing = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSectionDetailBinding.inflate(inflater, container, false);
        ConstraintLayout rootView = binding.getRoot();

        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        promoteBtn = binding.promote;
        recyclerViewSections = binding.recyclerViewSections;

        // The tag strip scrolls horizontally, and nested scrolling is off so its scrolling is not
        // passed on to an enclosing scrolling parent.
        recyclerViewSections.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewSections.setLayoutManager(layoutManager);
        recyclerViewSections.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSections.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.section_tag_spacing)));


        // The shared activity toolbar loses its tag layout and title views. It gets a start inset
        // of 0 and an end inset of 72 dp converted to pixels, and its navigation icon goes up in
        // the parent's navigation graph.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));

            int toolbarInset = (int) Utils.convertDpToPixel(72, getContext());
            toolbar.setContentInsetsRelative(0, toolbarInset);
            toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(requireParentFragment()).navigateUp());
        }

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Re-enables the up arrow on each resume; a missing activity or action bar throws
        // NullPointerException through requireNonNull.
        Objects.requireNonNull(Objects.requireNonNull(activity).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initializing = true;
        Section section = null;
        // Lookup order for the section: the serialized argument first, then the view model's
        // stored super section; with neither, the screen navigates up.
        Bundle arguments = getArguments();

        if (arguments != null) {
            section = (Section) arguments.getSerializable(ARG_SECTION_SERIALIZED);
        }

        if (section == null) {
            // fall back to the section kept by the view model
            if (viewModelAsDetail() != null)
            {
                section = viewModelAsDetail().getSuperSection();
            }
            // nothing to show, leave the screen
            if (section == null)
            {
                NavHostFragment.findNavController(requireParentFragment()).navigateUp();
                // super.onActivityCreated is still called on this early return because the
                // Fragment framework requires every override to call it.
                super.onActivityCreated(savedInstanceState);
                return;
            }
        }

        // The section name is passed as both the page title and the page path.
        AnalyticsProvider.INSTANCE.postPageView(new AnalyticsPage.Listing(section.getName(), section.getName()));

        section.insertRootSection();
        if (viewModel == null || viewModelAsDetail().getSuperSection() == null) {
            // The subsection comes from its argument when that key exists, otherwise from the
            // first submenu entry; an empty submenu makes get(0) throw IndexOutOfBoundsException.
            // arguments is non-null in this branch, because a section found without arguments
            // comes from a stored super section, and that case takes the else branch.
            Section subSection = arguments.containsKey(ARG_SUBSECTION_SERIALIZED) ? (Section) arguments.getSerializable(SectionDetailFragment.ARG_SUBSECTION_SERIALIZED) : section.getSubMenu().get(0);
            if (subSection != null) {
                // correcting state of section if section and subsection are different
                arguments.putString("section_id", subSection.getSectionId());
                arguments.putString("section_title", subSection.getName());
                arguments.putString("section_path", subSection.getPath());
            }

            // The arguments are rewritten before super.onActivityCreated, so the inherited setup
            // sees the subsection's id, title and path. When the view model already holds a super
            // section, for example after it survived a recreation, the arguments are cleared
            // instead.
            setArguments(arguments);
        } else {
            setArguments(null);
        }

        // Repeats the toolbar cleanup from onCreateView and turns on the home display before the
        // inherited setup runs.
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        toolbar.removeView(toolbar.findViewById(R.id.title));

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Objects.requireNonNull(Objects.requireNonNull(activity).getSupportActionBar()).setDisplayShowHomeEnabled(true);
        super.onActivityCreated(savedInstanceState);

        binding.section.setText(section.getName());

        // The strip lists the section's submenu, and tapping a tag calls openSection with that
        // tag's section.
        sectionAdapter = new SectionTagAdapter(getContext(), this::openSection);
        recyclerViewSections.setAdapter(sectionAdapter);
        sectionAdapter.setData(section.getSubMenu());

        // first run
        if (viewModelAsDetail().getSuperSection() == null) {
            viewModelAsDetail().setSuperSection(section);
        }

        initializing = false;
        if (viewModelAsDetail().getSection() != null) {
            viewModelAsDetail().getSuperSection().getSubMenu().indexOf(viewModel.getSection());
        }
    }

    @Override
    protected void loadData() {
        // Cached items in the view model are shown directly; only a null or empty list triggers
        // the full load with the skeleton.
        if (Utils.isNullOrEmpty(viewModel.items.getValue())) {
            super.loadData();
        } else {
            adapter.setData(viewModel.items.getValue());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(initializing){
            return;
        }
        Section selected = (Section) tab.getTag();
        // A tab whose section id equals the current one is ignored, so selecting the same section
        // again does not reload it.
        if (!TextUtils.areEqual(viewModel.getSection().getSectionId(), selected.getSectionId())) {

            if (viewModel instanceof SectionDetailViewModel) {
                // navigating across tabs within a section
                Section superSection = ((SectionDetailViewModel) viewModel).getSuperSection();
                if (superSection != null) {
                    AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Menu(superSection.getName(), selected.getName()));
                    // The listing path joins both names with a tilde: section "A" and tab "B" give
                    // "A~B".
                    AnalyticsProvider.INSTANCE.postPageView(new AnalyticsPage.Listing(selected.getName(), superSection.getName() + "~" + selected.getName()));
                }
            }
            // The list is cleared and super.loadData is called directly, because this class's
            // loadData would otherwise redisplay the previous section's cached items.
            viewModel.setSection(selected, Utils.isTablet(getContext()));
            adapter.setData(new ArrayList<>());
            super.loadData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Cast helper: it returns null when viewModel is null and throws ClassCastException for any
     * other view model type.
     */
    SectionDetailViewModel viewModelAsDetail() {
        return ((SectionDetailViewModel) viewModel);
    }

    @Override
    protected SectionViewModel provideViewModel() {
        // Scoped to this fragment, so the same instance, with its super section and items, is
        // returned after a configuration change.
        return ViewModelProviders.of(this).get(SectionDetailViewModel.class);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Spacing between tags: with space = 16 px the first tag gets 16 on the left, middle tags 8 on
     * the left, and the last tag 8 left and 16 right, so the gap between tags is 8. A single tag
     * matches only the first case and gets no right margin.
     */
    static public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildLayoutPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // full left margin for the first item, half spacing between items, full right margin for the last one
            if (index == 0) {
                outRect.left = space;
            } else if (index + 1 == itemCount) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
    }

    /**
     * Navigates with this fragment's own navigation controller, passing the section under the key
     * that onActivityCreated reads.
     */
    public void openSection(Section section) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SectionDetailFragment.ARG_SECTION_SERIALIZED, section);

        NavHostFragment.findNavController(this).navigate(R.id.section_dest, bundle);
    }
}
