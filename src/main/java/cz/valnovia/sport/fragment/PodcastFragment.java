/*
 * Lists podcasts in a RecyclerView that starts under a shimmer skeleton, and acts as the click
 * listener for every row itself. The binding, adapter, viewModel, skeleton and loadData members
 * are inherited. onActivityCreated assigns the activity-scoped PodcastViewModel, so the
 * selectedPodcast set in onClick is the one PodcastDetailFragment reads after navigation. Items
 * are fetched only when the view model holds none; otherwise the cached list is shown again. While
 * the fragment is resumed, download and playback bus events re-post the current items to the
 * adapter.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.HomeActivity;
import cz.valnovia.sport.data.adapter.PodcastAdapter;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.ui.FakeVideoView;
import cz.valnovia.sport.ui.PodcastItemClickListener;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsPage;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.events.NavigationTabSwitchedEvent;
import cz.valnovia.sport.utils.events.NavigationTabType;
import cz.valnovia.sport.utils.events.PodcastDeletedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadFailedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadProgressChangedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackEndedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackPausedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackStartedEvent;
import cz.valnovia.sport.utils.events.PodcastPlayingEvent;
import cz.valnovia.sport.viewmodel.PodcastViewModel;

public class PodcastFragment extends PromotableFragment<Podcast> implements PodcastItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The superclass inflates the view and sets binding, which the lines below rely on.
        View view = super.onCreateView(inflater,container,savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setItemViewCacheSize(10);
        binding.recyclerView.setAdapter(adapter);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));
            // Clears any navigation icon, such as the back arrow PodcastDetailFragment sets,
            // before adding a centered podcasts title.
            toolbar.setNavigationIcon(null);
            toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.podcasts)));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resetAnalytics();
        BusProvider.getInstance().register(this);
        // Posts the podcasts tab type on the bus each time the screen resumes, after this fragment
        // has registered.
        BusProvider.getInstance().postEvent(new NavigationTabSwitchedEvent(NavigationTabType.PODCASTS));
        // Redraws from the view model in case downloads or playback changed while the fragment was
        // paused and unregistered.
        refreshItems();
        AnalyticsProvider.INSTANCE.postPageView(new AnalyticsPage.Listing("Podcasty", "Podcasty"));
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPodcastPlaybackEndedEvent(PodcastPlaybackEndedEvent event){
        refreshItems();
    }

    @Subscribe
    public void onPodcastPlaybackStartedEvent(PodcastPlaybackStartedEvent event){
        refreshItems();
    }

    @Subscribe
    public void onPodcastPlaybackPlayingEvent(PodcastPlayingEvent event){
        refreshItems();
    }

    @Subscribe
    public void onPodcastPlaybackPausedEvent(PodcastPlaybackPausedEvent event){
        refreshItems();
    }

    private void refreshItems() {
        // Unlike the detail screen, this posts even when items has no value yet and passes the
        // current value as it is; the value is read when the runnable runs.
        binding.recyclerView.post(() -> adapter.setData(viewModel.items.getValue()));
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // ViewModel initialization
        this.viewModel = new ViewModelProvider(requireActivity()).get(PodcastViewModel.class);

        // its own adapter
        this.adapter = new PodcastAdapter(requireActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        Toolbar mainToolbar = requireActivity().findViewById(R.id.toolbar);
        mainToolbar.setContentInsetsAbsolute(0,0);

        // Covers the list with ten placeholder rows in the podcast item layout, masked in the
        // background color with an accent shimmer.
        skeleton = SkeletonLayoutUtils.applySkeleton(binding.recyclerView, R.layout.recyclerviewitem_podcast, 10);
        skeleton.setMaskColor(getResources().getColor(R.color.background));
        skeleton.setShimmerColor(getResources().getColor(R.color.accent));

        // Shows the promote banner when Utils.notEmpty accepts the waiting items and hides it
        // otherwise; the observer is tied to the view lifecycle, so it stops with the view.
        viewModel.waitingItems.observe(getViewLifecycleOwner(), waitingItems -> {
            if (Utils.notEmpty(waitingItems)) {
                binding.promote.setVisibility(View.VISIBLE);
            } else {
                binding.promote.setVisibility(View.GONE);
            }
        });

        // Fetches only when nothing is cached, as on first open; coming back from the detail
        // screen reuses the activity-scoped items without reloading.
        if(viewModel.items.getValue() == null || Utils.isNullOrEmpty(viewModel.items.getValue())) {
            loadData();
        } else {
            adapter.setData(viewModel.items.getValue());
        }
    }

    protected PodcastViewModel podcastViewModel() {
        // The cast is needed because viewModel is declared in the superclass; it succeeds once
        // onActivityCreated has assigned a PodcastViewModel.
        return (PodcastViewModel) viewModel;
    }


    @Override
    public void onPlayClick(Podcast podcast) {
        PlaybackProvider.getInstance().resumePlayback();
    }

    @Override
    public void onPauseClick(Podcast podcast) {
        PlaybackProvider.getInstance().pausePlayback();
    }

    @Override
    public void onDownloadClick(Podcast podcast) {
        podcastViewModel().initPodcastDownloadTask(podcast);
    }

    @Override
    public void onStopDownloadClick(Podcast podcast) {
        podcastViewModel().stopDownloadTask(podcast);
    }

    @Override
    public void onDeleteClick(Podcast podcast) {
        podcastViewModel().deletePodcast(podcast);
    }

    @Override
    public void onStartClick(Podcast podcast) {
        // As in PodcastDetailFragment, this relies on HomeActivity hosting the fragment, for its
        // podcast video view.
        FakeVideoView videoView = ((HomeActivity) (getActivity())).getPodcastVideoView();
        PlaybackProvider.getInstance().startPlayback(videoView, getActivity(),podcast);
    }

    @Override
    public void onClick(Podcast selectedPodcast) {
        Bundle bundle = new Bundle();
        // The selection must be stored before navigating, because the bundle is empty and the
        // detail screen reads selectedPodcast from the shared view model.
        podcastViewModel().selectedPodcast = selectedPodcast;
        NavHostFragment.findNavController(this).navigate(R.id.podcast_detail_dest, bundle);
    }

    /**
     * These handlers, like the playback ones above, ignore the event contents and only redraw the
     * current items.
     */
    @Subscribe
    public void onPodcastDownloadFailedEvent(PodcastDownloadFailedEvent event){
        refreshItems();
    }

    @Subscribe
    public void onPodcastDownloadedEvent(PodcastDownloadedEvent event){
        refreshItems();
    }

    @Subscribe
    public void onPodcastDeletedEvent(PodcastDeletedEvent event){
        refreshItems();
    }

    @Subscribe
    public void onPodcastDownloadProgressChangedEvent(PodcastDownloadProgressChangedEvent event){
        refreshItems();
    }
}
