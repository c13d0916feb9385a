/*
 * Shows the article behind the podcast picked on the list screen, with its playback and download
 * controls, in one RecyclerView. It shares the activity-scoped PodcastViewModel with
 * PodcastFragment, which sets selectedPodcast before navigating here. onActivityCreated builds the
 * adapter and asks the view model for the full article, then fills the list from the callback.
 * While the fragment is resumed it is registered on the Otto bus, and each download or playback
 * event re-posts the cached article and selection to the adapter. The share menu item sends the
 * article title and URL.
 */
package cz.valnovia.sport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.HomeActivity;
import cz.valnovia.sport.data.adapter.PodcastDetailAdapter;
import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.ArticleDetailContentOther;
import cz.valnovia.sport.data.model.ArticleVideo;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.databinding.FragmentPodcastDetailBinding;
import cz.valnovia.sport.ui.ArticleDetailClickListener;
import cz.valnovia.sport.ui.FakeVideoView;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.ui.PodcastItemClickListener;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.events.PodcastDeletedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadFailedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadProgressChangedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackEndedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackPausedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackStartedEvent;
import cz.valnovia.sport.utils.events.PodcastPlayingEvent;
import cz.valnovia.sport.viewmodel.PodcastViewModel;

public class PodcastDetailFragment extends BackFragment  {
    private RecyclerView recyclerView;
    private PodcastDetailAdapter adapter;
    private FragmentPodcastDetailBinding binding;
    private PodcastViewModel viewModel;
    private ArticleClickListener articleClickListener;
    private PodcastClickListener podcastClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so bus events reach this fragment
        // only while it is resumed.
        BusProvider.getInstance().register(this);
        refreshItems();
    }
    /**
     * Does nothing until the article has loaded, so events that arrive before getFullArticle's
     * callback are ignored; that callback fills the list itself.
     */
    private void refreshItems() {

        if (podcastViewModel().getArticleDetail() != null) {

            // post queues the update on the list view's UI thread queue, so it runs on the main
            // thread after current work even when called from an event handler; both values are
            // read when the runnable runs, not when it is posted.
            binding.recyclerView.post(() -> adapter.setData(podcastViewModel().getArticleDetail(), podcastViewModel().selectedPodcast));
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPodcastDetailBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        this.recyclerView = binding.recyclerView;

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Clears the views with ids recycler_layout and title from the activity's shared
            // toolbar before this screen sets its back arrow.
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(v -> {
                // Clearing the selection first keeps the shared view model from holding this
                // podcast after the user leaves the detail screen.
                podcastViewModel().selectedPodcast = null;
                NavHostFragment.findNavController(requireParentFragment()).navigateUp();
            });
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemViewCacheSize(10);

        return view;
    }

    /**
     * Routes the adapter's podcast button taps: play and pause go to the PlaybackProvider
     * singleton, download, stop and delete go to the shared view model, and a tap on the item
     * itself does nothing here.
     */
    private class PodcastClickListener implements PodcastItemClickListener {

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
            // Casts the host to HomeActivity to borrow its podcast video view, so this works only
            // while HomeActivity hosts the fragment; the provider then starts the given podcast in
            // that view.
            FakeVideoView videoView = ((HomeActivity) (PodcastDetailFragment.this.getActivity())).getPodcastVideoView();
            PlaybackProvider.getInstance().startPlayback(videoView, PodcastDetailFragment.this.getActivity(), podcast);
        }

        @Override
        public void onClick(Podcast selectedPodcast) {
        }

    }

    /**
     * Gives the adapter the article callbacks it requires; every handler is empty, so taps on
     * article content, links, videos or related articles do nothing on this screen.
     */
    private class ArticleClickListener implements ArticleDetailClickListener {

        @Override
        public void onClick(ArticleDetail article) {
        }

        @Override
        public void onClickOther(ArticleDetailContentOther articleDetailContentOther) {
        }

        @Override
        public void onClickVideo(ArticleVideo articleVideo) {
        }

        @Override
        public void onClickRelated(ArticleDetail article) {
        }

        @Override
        public void onArticleRead(ArticleDetail article) {
        }

        @Override
        public void onLinkClick(String link) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The listeners must exist before the adapter is built, since it takes them in its
        // constructor. The view model comes from the activity scope, so it is the same instance
        // PodcastFragment used to set selectedPodcast.
        this.podcastClickListener = new PodcastClickListener();
        this.articleClickListener = new ArticleClickListener();

        // ViewModel initialization
        this.viewModel = new ViewModelProvider(requireActivity()).get(PodcastViewModel.class);

        // its own adapter
        this.adapter = new PodcastDetailAdapter(requireActivity(), articleClickListener, podcastClickListener);
        recyclerView.setAdapter(adapter);

        // The callback fills the list with the result and the current selectedPodcast, shows an
        // error dialog when only an error comes back, and leaves the list empty if both are null.
        viewModel.getFullArticle((result, error) -> {
            if(result != null) {
                adapter.setData(result, podcastViewModel().selectedPodcast);
            } else if (error != null) {
                MyAlertDialog.showError(getContext(), error);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // The method returns true for every item, so any menu selection counts as handled here;
        // only share does any work, and only once the article has loaded.
        if (item.getItemId() == R.id.share)
        {
            if (viewModel.getArticleDetail() != null)
            {
                // Create share intent
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Plain-text share with the article title as subject and its URL as body; the
                // chooser is titled with the article title as well.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, viewModel.getArticleDetail().getTitle());
                shareIntent.putExtra(Intent.EXTRA_TEXT, viewModel.getArticleDetail().getUrl());
                startActivity(Intent.createChooser(shareIntent, viewModel.getArticleDetail().getTitle()));
            }
        }
        return true;
    }

    protected PodcastViewModel podcastViewModel() {
        return viewModel;
    }

    /**
     * All eight bus handlers only redraw from the cached article through refreshItems; none of
     * them reads the event contents.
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
}
