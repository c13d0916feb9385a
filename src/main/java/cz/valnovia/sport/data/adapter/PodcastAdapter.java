/*
 * Lists podcasts with one load-more row after them. It drives each podcast row's buttons from
 * PodcastProvider's download and playback state and sends taps to a PodcastItemClickListener.
 * onBindViewHolder records which position each row view shows and registers the view with a
 * VisibilityTracker. When the tracker reports visible views, handleVisibleViews maps them back
 * through that record and posts one view event per article until resetAnalytics clears the tracked
 * flags. setData clears the view-to-position record because old positions no longer match. Row ids
 * come from article ids, and the load-more row uses a fixed id.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.ImageDefinition;
import cz.valnovia.sport.data.model.ImageDefinitionVariant;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.databinding.RecyclerviewitemLoadmoreBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemPodcastBinding;
import cz.valnovia.sport.ui.MaskedLogoProgress;
import cz.valnovia.sport.ui.PodcastItemClickListener;
import cz.valnovia.sport.utils.DateUtils;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.analytics.AnalyticsView;
import cz.valnovia.sport.utils.analytics.ItemContentSize;
import cz.valnovia.sport.utils.analytics.ItemContentType;
import cz.valnovia.sport.utils.analytics.ItemListTitle;
import cz.valnovia.sport.utils.analytics.ItemOrigin;
import cz.valnovia.sport.utils.analytics.ItemParams;
import cz.valnovia.sport.utils.analytics.VisibilityTracker;
import cz.calvotia.videoplayer.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Podcast list, with the load-more row after its last podcast.
 */
public class PodcastAdapter extends PromotableAdapter<Podcast> {
    private final PodcastItemClickListener clickListener;
    private final Context context;

    /**
     * Maps each bound row view to the position it last showed. Weak keys let views that are no
     * longer referenced drop out of the map.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    private final VisibilityTracker mVisibilityTracker;

    /**
     * getNumVal supplies the int view type that RecyclerView passes back to onCreateViewHolder.
     */
    public enum PodcastViewType {
        BASIC(0),
        LOADMORE(1);

        private int numVal;

        PodcastViewType(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }
    }

    public PodcastAdapter(Activity context, PodcastItemClickListener clickListener) {
        this.clickListener = clickListener;
        // items belongs to the superclass and starts empty, so getItemCount returns 0 until data
        // arrives.
        this.items = new ArrayList<>();
        this.context = context;

        // Stable ids come from getItemId: an article id hash for podcast rows and -1 for the
        // load-more row.
        setHasStableIds(true);

        mVisibilityTracker = new VisibilityTracker(context);
        // Only visible views matter; the invisible list is ignored.
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> {
            handleVisibleViews(visibleViews);
        });
    }

    /**
     * A view missing from the map, or one whose position is no longer below items.size() after the
     * list shrank, is skipped. The position is reported 1-based, so row 0 is sent as 1. The
     * article's tracked flag ensures one view event per article until resetAnalytics.
     */
    private void handleVisibleViews(@NonNull List<View> visibleViews) {
        try {
            for (View v : visibleViews) {
                Integer pos = mViewPositionMap.get(v);
                if (pos != null) {
                    if (pos < items.size()) {
                        Podcast item = items.get(pos);
                        if (!item.getArticle().isTracked()) {
                            item.getArticle().setTracked();
                            AnalyticsProvider.INSTANCE.postItemView(new AnalyticsView.Item(
                                    new ItemParams(
                                            new ItemListTitle.Podcasts(),
                                            ItemOrigin.Default,
                                            item.getArticle().getId(),
                                            item.getArticle().getTitle(),
                                            pos + 1,
                                            ItemContentType.Podcast,
                                            ItemOrigin.Default,
                                            ItemContentSize.Compact
                                    )
                            ));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // An exception is printed and swallowed, which ends the loop for the rest of this
            // batch of views.
            ignored.printStackTrace();
        }
    }

    @Override
    public void setData(List<Podcast> podcasts) {
        super.setData(podcasts);
        // Clears positions recorded against the old list so visibility reports cannot match views
        // to the new items.
        mViewPositionMap.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == PodcastViewType.LOADMORE.getNumVal()) {
            viewHolder = new LoadMoreViewHolder(RecyclerviewitemLoadmoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            viewHolder = new PodcastViewHolder(RecyclerviewitemPodcastBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only podcast rows are bound, recorded and tracked; the load-more row has no data and
        // never enters the map.
        if (viewHolder instanceof PodcastViewHolder) {
            PodcastViewHolder vholder = (PodcastViewHolder) viewHolder;
            vholder.bind(items.get(position));
            mViewPositionMap.put(viewHolder.itemView, position);
            mVisibilityTracker.addView(viewHolder.itemView, 50);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three podcasts give a count of 4, so positions 0 to 2 are BASIC and position 3
        // is LOADMORE.
        if (getItemCount() == 0 || position == getItemCount() - 1) {
            return PodcastViewType.LOADMORE.getNumVal();
        }
        return PodcastViewType.BASIC.getNumVal();
    }

    @Override
    public long getItemId(int position) {
        if (getItemCount() == 0 || position == getItemCount() - 1) {
            return -1L;
        }
        // Takes the hash of the article id, widened to long.
        return items.get(position).getArticle().getId().hashCode();
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows no rows at all, not even the load-more row; otherwise there
        // is one extra row.
        return items == null || items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public void resetAnalytics() {
        // Stops tracking the current views and clears every article's tracked flag, so later
        // visibility posts view events again.
        mVisibilityTracker.clearViews();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getArticle().setNotTracked();
        }
    }

    public class PodcastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Views
        TextView title;
        TextView time;
        ImageView sportIcon;
        TextView description;
        View root;
        View pauseButton;
        View playButton;
        ImageView deleteButton;
        ImageView downloadButton;
        ProgressBar downloadProgress;
        View stopDownloadButton;
        View startButton;
        TextView sport;
        TextView playText;
        // Domain
        private Podcast podcast;

        public PodcastViewHolder(RecyclerviewitemPodcastBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            time = binding.time;
            sportIcon = binding.image;
            description = binding.description;
            root = binding.root;
            pauseButton = binding.pause;
            playButton = binding.play;
            deleteButton = binding.delete;
            downloadButton = binding.download;
            downloadProgress = binding.progress;
            stopDownloadButton = binding.stop;
            startButton = binding.start;
            sport = binding.sport;
            playText = binding.playText;
        }

        /**
         * Every bind overwrites text, image, listeners and visibilities, so a recycled holder
         * shows nothing from its previous podcast.
         */
        private void bind(Podcast podcast) {
            this.podcast = podcast;
            this.title.setText(podcast.getArticle().getTitle());
            this.time.setText(DateUtils.stringForPastDate(this.podcast.getArticle().getCreatedAt()));
            this.description.setText(this.podcast.getArticle().getText());
            // A null or empty category falls back to the fixed sport label.
            if (TextUtils.isNullOrEmpty(podcast.getArticle().getPodcastInfo().getCategory())) {
                this.sport.setText("ČT SPORT");
            } else {
                this.sport.setText(podcast.getArticle().getPodcastInfo().getCategory());
            }




            ImageDefinition imageDefinition = podcast.getArticle().getImage();
            // Picks the image variant for a third of the screen width. If no variant fits, no load
            // is started.
            imageDefinition.setAppropriate(Utils.getScreenWidth(context) / 3.0);
            ImageDefinitionVariant appropriate = imageDefinition.getAppropriate();

            if (appropriate != null) {
                Picasso.get().load(appropriate.getUrl()).placeholder(R.drawable.podcast_universal).into(sportIcon);
            }

            // All buttons and the root share this holder as listener; onClick tells them apart by
            // view identity.
            playButton.setOnClickListener(this);
            startButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            stopDownloadButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            root.setOnClickListener(this);

            //set correct download state
            switch (PodcastProvider.getInstance().stateOfDownloadFor(podcast)) {
                case NOTHING:
                    stopDownloadButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    break;
                case DOWNLOADING:
                    stopDownloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    // The task's fraction is scaled to percent and truncated, so 0.375 becomes 37.
                    downloadProgress.setProgress((int) (PodcastProvider.getInstance().progressForDownloadTask(podcast) * 100.0));
                    break;
                case DOWNLOADED:
                    stopDownloadButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);

                    int seconds = SettingsState.getInstance().getTimeForMovie(podcast.getArticle().getId());
                    int duration = SettingsState.getInstance().getTotalLengthForMovie(podcast.getArticle().getId());

                    // A stored time of zero shows the listen prompt. A positive time shows what
                    // remains: duration 600 and time 150 give 450. A negative time shows the
                    // finished text.
                    if (seconds == 0) {
                        playText.setText("Poslouchat");
                    } else if (seconds > 0) {
                        playText.setText(String.format("Zbývá %s", TimeUtils.stringForTimePodcast(duration - seconds)));
                    } else {
                        playText.setText("Poslechnuto");
                    }

                    break;
            }

            // Runs after the download switch, so in the ready states its play text replaces any
            // text set there.
            switch (PodcastProvider.getInstance().stateOfPlaybackFor(podcast)) {
                case READY_ONLINE:
                case READY_OFFLINE:
                    startButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                    playText.setVisibility(View.VISIBLE);

                    int seconds = SettingsState.getInstance().getTimeForMovie(podcast.getArticle().getId());
                    int duration = SettingsState.getInstance().getTotalLengthForMovie(podcast.getArticle().getId());

                    if (seconds == 0) {
                        playText.setText("Poslouchat");
                    } else if (seconds > 0) {
                        playText.setText(String.format("Zbývá %s", TimeUtils.stringForTimePodcast(duration - seconds)));
                    } else {
                        playText.setText("Poslechnuto");
                    }

                    break;
                case PLAYBACK_ACTIVE:
                    // During active playback, the play or pause button shows according to whether
                    // PlaybackProvider is playing, and the start button and text are hidden.
                    if ( PlaybackProvider.getInstance().isPlaying()){
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                    }else {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);
                    }
                    startButton.setVisibility(View.GONE);
                    playText.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Posts one item click event on the first tap of any control of this podcast. Its
            // position is indexOf plus one, so the first list entry is 1.
            if (!podcast.hasInteracted()) {
                podcast.setHasInteracted();
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Item(
                        new ItemParams(
                                new ItemListTitle.Podcasts(),
                                ItemOrigin.Default,
                                podcast.getArticle().getId(),
                                podcast.getArticle().getTitle(),
                                items.indexOf(podcast) + 1,
                                ItemContentType.Podcast,
                                ItemOrigin.Default,
                                ItemContentSize.Compact
                        )
                ));
            }

            // Forwards the tap to the listener method for the view that was tapped. Start,
            // download and delete also post their own analytics events.
            if (v == playButton) {
                PodcastAdapter.this.clickListener.onPlayClick(podcast);
            } else if (v == startButton) {
                PodcastAdapter.this.clickListener.onStartClick(podcast);
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.PodcastPlay(podcast.getArticle().getId(), podcast.getArticle().getTitle()));
            } else if (v == pauseButton) {
                PodcastAdapter.this.clickListener.onPauseClick(podcast);
            } else if (v == downloadButton) {
                PodcastAdapter.this.clickListener.onDownloadClick(podcast);
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.PodcastDownload(podcast.getArticle().getId(), podcast.getArticle().getTitle()));
            } else if (v == stopDownloadButton) {
                PodcastAdapter.this.clickListener.onStopDownloadClick(podcast);
            } else if (v == deleteButton) {
                PodcastAdapter.this.clickListener.onDeleteClick(podcast);
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.PodcastRemove(podcast.getArticle().getId(), podcast.getArticle().getTitle()));
            } else if (v == root) {
                PodcastAdapter.this.clickListener.onClick(podcast);
            }
        }
    }

    /**
     * Holds only the progress view; onBindViewHolder binds nothing to this row.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        // Views
        MaskedLogoProgress progressBar;
        // Domain
        private SectionFeedItem item;

        public LoadMoreViewHolder(RecyclerviewitemLoadmoreBinding binding) {
            super(binding.getRoot());
            progressBar = binding.progressBar;
        }
    }
}
