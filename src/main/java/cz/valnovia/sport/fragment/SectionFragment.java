/*
 * Shows one section's feed of articles, quizzes and video stripes in a RecyclerView and routes
 * taps to an article detail screen, an external web page or video playback. onViewCreated picks a
 * three-column grid on tablets or a single-column list on phones. onActivityCreated then builds
 * the view model and adapter, rebuilds the Section from the fragment arguments, and loads items or
 * reuses those already held. A "content" extra on the launching intent opens that article's detail
 * screen. Both onActivityCreated and onResume check for it, and the extras are replaced once used
 * so the same intent does not navigate again.
 */
package cz.valnovia.sport.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.VideoActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.adapter.ArticlesAdapter;
import cz.valnovia.sport.data.model.Article;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.utils.FinestWebViewBuilder;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.TaskManager;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.analytics.ItemContentSize;
import cz.valnovia.sport.utils.analytics.ItemContentType;
import cz.valnovia.sport.utils.analytics.ItemOrigin;
import cz.valnovia.sport.utils.analytics.ItemParams;
import cz.valnovia.sport.viewmodel.SectionViewModel;
import cz.calvotia.videoplayer.util.ConnectionChecker;

/**
 * The fragment is its own item click listener; it passes itself to the ArticlesAdapter in
 * onActivityCreated.
 */
public class SectionFragment extends PromotableFragment<SectionFeedItem> implements ItemClickListener<SectionFeedItem> {

    /**
     * Argument keys read in onActivityCreated to rebuild the Section; callers put the section id,
     * title and path under these keys.
     */
    public static final String ARG_SECTION_ID = "section_id";
    public static final String ARG_SECTION_TITLE = "section_title";
    public static final String ARG_SECTION_PATH = "section_path";
    /**
     * Column count of the tablet grid; SpacesItemDecoration also takes the layout position modulo
     * this value.
     */
    private static final int SPAN_COUNT = 3;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the click is wired here; the waitingItems observer in onActivityCreated toggles the
        // button's visibility.
        promoteBtn.setOnClickListener(v -> promoteWatitingItems());

        // TABLET VIEW
        if (Utils.isTablet(requireContext())) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);

            // set the items size (1 or 3 columns)
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span lookup reads adapter at layout time, and RecyclerView does no
                    // layout until onActivityCreated has set an adapter. Position 0, quizzes and
                    // video stripes take all 3 columns; other items take 1. For example, with a
                    // header at 0 and articles at 1 to 3, the three articles share one row.
                    if (position == 0) {
                        return SPAN_COUNT;
                    }

                    // quiz
                    if (adapter.getItemViewType(position) == ArticlesAdapter.ArticleViewType.QUESTIONARY.getNumVal()) {
                        return SPAN_COUNT;
                    }

                    // video stripe
                    if (adapter.getItemViewType(position) == ArticlesAdapter.ArticleViewType.VIDEOSTRIPE.getNumVal()) {
                        return SPAN_COUNT;
                    }

                    return 1;
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);
            // Applied only on tablets, so phone items get no extra spacing.
            recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.videostripe_space)));

            // PHONE VIEW
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 10 off-screen item views for reuse without rebinding.
        recyclerView.setItemViewCacheSize(10);
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        // Shows the up arrow when the host activity has a support action bar.
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected SectionViewModel provideViewModel() {
        return ViewModelProviders.of(this).get(SectionViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();

        // Scoped to this fragment, so a configuration change returns the same instance with its
        // items still held.
        viewModel = provideViewModel();
        adapter = new ArticlesAdapter(requireActivity(), this);
        // Set again after setSection below, so the adapter ends up with the title for the section
        // just assigned.
        adapter.setAnalyticsTitle(viewModel.getAnalyticsListTitle());
        recyclerView.setAdapter(adapter);

        // Shows 10 placeholder copies of the highlight layout over the list until data arrives.
        skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.recyclerviewitem_article_highlight, 10);
        skeleton.setMaskColor(getResources().getColor(R.color.appBackground));
        skeleton.setShimmerColor(getResources().getColor(R.color.greenBackgroundDark));

        // The promote button shows only while waitingItems is non-empty.
        this.viewModel.waitingItems.observe(getViewLifecycleOwner(), waitingItems -> {
            if (Utils.notEmpty(waitingItems)) {
                promoteBtn.setVisibility(View.VISIBLE);
            } else {
                promoteBtn.setVisibility(View.GONE);
            }
        });

        Bundle sectionData = getArguments();
        if (sectionData != null) {
            String sectionID = sectionData.getString(ARG_SECTION_ID);
            String sectionTitle = sectionData.getString(ARG_SECTION_TITLE);
            String sectionPath = sectionData.getString(ARG_SECTION_PATH);

            // Sections built from arguments are always marked as not containing videos.
            boolean containsVideos = false;
            Section section = new Section(sectionID, containsVideos);
            section.setName(sectionTitle);
            section.setPath(sectionPath);

            // The tablet flag goes to the view model together with the section.
            viewModel.setSection(section, Utils.isTablet(context));
            adapter.setAnalyticsTitle(viewModel.getAnalyticsListTitle());
        }

        // Loads only when nothing is held yet; after rotation the held items are handed to the new
        // adapter without a reload.
        if (viewModel.items.getValue() == null || Utils.isNullOrEmpty(viewModel.items.getValue())) {
            loadData();
        } else {
            adapter.setData(viewModel.items.getValue());
        }

        // Assumes the fragment is attached, because getActivity() is dereferenced directly.
        if (getActivity().getIntent().getExtras() != null) {
            Intent intent = getActivity().getIntent();
            usedDataFromExtra(intent);
        }
    }

    @Override
    public void onClick(SectionFeedItem item) {
        if (item instanceof Article) {


            // The position is 1-based, for example the third item gives 3; an item not in the list
            // gives -1 + 1 = 0.
            AnalyticsClick.Item itemAnalytic = new AnalyticsClick.Item(new ItemParams(provideViewModel().getAnalyticsListTitle(),
                    ItemOrigin.Default,
                    item.getId(), item.getTitle(), viewModel.items.getValue().indexOf(item) + 1,
                    ItemContentType.Article,
                    ItemOrigin.Default,
                    ItemContentSize.Compact));

            AnalyticsClick.Item postItemClick = itemAnalytic;
            AnalyticsProvider.INSTANCE.postItemClick(postItemClick);

            Bundle params = new Bundle();
            // The detail destination reads the article id under "article_id".
            params.putSerializable("article_id", item.getId());

            Article clickedItem = (Article) item;
            // An article with a redirect URL opens in a web view instead of the in-app detail
            // screen.
            if (clickedItem.getRedirectUrl() != null) {
                // open external link
                FinestWebViewBuilder.buildForActivity(requireActivity())
                        .show(clickedItem.getRedirectUrl());
            } else {
                NavController controller = NavHostFragment.findNavController(this);
                controller.navigate(R.id.detail_dest, params);
            }

        } else {
            // clicked on videostripe
            PlaybackProvider.getInstance().endPlaybackAndClear(true);
            // Any running playback ends and other tasks close before a new video starts.
            TaskManager.closeOtherTasks(getContext(), true);

            // On a mobile connection with mobile data playback disabled, the user is asked before
            // playing.
            if (ConnectionChecker.chkStatus(getContext()) == ConnectionChecker.QUALITY.MOBILE
                    && !SettingsState.getInstance().mobileDataIsEnabled()) {

                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.mobile_data_playback_warning_header)
                        .setMessage(R.string.mobile_data_playback_warning_text)
                        .setNegativeButton(R.string.dont_play, (dialog, which) -> {
                        })
                        .setPositiveButton(R.string.allow, (dialog, which) -> {
                            // povoleno prehravani na mobilnich datech
                            SettingsState.getInstance().changeMobileData();
                            // Runs onClick again for the same item, so the connection check is
                            // repeated with the updated setting.
                            onClick(item);
                        })
                        .show();

            } else {
                // VideoActivity gets the item id and title, plus a share URL only when the item
                // has one.
                Intent intent = new Intent(getContext(), VideoActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                if (item.getUrl() != null) {
                    intent.putExtra("share_url", item.getUrl());
                }

                startActivity(intent);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics state is reset on each resume.
        adapter.resetAnalytics();

        if (getActivity().getIntent().getExtras() != null) {
            Intent intent = getActivity().getIntent();
            usedDataFromExtra(intent);
        } else {
            // A silent refresh runs only when items are already shown; an empty list is left to
            // loadData.
            if (this.viewModel.items.getValue() != null && !this.viewModel.items.getValue().isEmpty()) {
                this.silentUpdate();
            }
        }
    }

    private void usedDataFromExtra(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // The "content" extra carries the article id to open.
            if (bundle.containsKey("content")) {
                Bundle params = new Bundle();
                params.putSerializable("article_id", bundle.getString("content"));

                // Replacing the extras with an empty bundle makes the next check find no "content"
                // key.
                intent.replaceExtras(new Bundle());
                getActivity().setIntent(intent);

                NavController controller = NavHostFragment.findNavController(this);
                controller.navigate(R.id.detail_dest, params);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding so it is not held after the view is destroyed.
        binding = null;
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel inset applied to each side of an item.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            int column = parent.getChildLayoutPosition(view) % SPAN_COUNT;

            // The item at position 0 gets no inset; every other item gets space on all four sides,
            // so neighbours end up 2 × space apart (8 px gives 16 px gaps).
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            } else {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        }
    }
}
