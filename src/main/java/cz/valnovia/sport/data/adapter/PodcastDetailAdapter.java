/*
 * Shows a podcast article as a list: a header row, a row of playback and download controls, a bold
 * perex row, then the article's ordered podcast content. setData fills the inherited items list
 * and detail field. getItemViewType, onCreateViewHolder and onBindViewHolder handle the controls
 * and intro rows here and pass every other row to ArticleDetailAdapter. On every bind the controls
 * row reads download state from PodcastProvider, playback state from PodcastProvider and
 * PlaybackProvider, and the saved position from SettingsState, so redrawing the list is how it
 * picks up changes. setData must run before rows are bound, since the intro holder reads both
 * detail and podcast.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.ArticleDetailContentItemCommon;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailIntroBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemPodcastControlsBinding;
import cz.valnovia.sport.ui.ArticleDetailClickListener;
import cz.valnovia.sport.ui.PodcastItemClickListener;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.Utils;
import cz.calvotia.videoplayer.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PodcastDetailAdapter extends ArticleDetailAdapter {

    /**
     * The intro row takes its section label from this podcast's article; it is set together with
     * detail in setData.
     */
    private Podcast podcast;
    /**
     * Receives every tap from the controls row, each call carrying the podcast bound to that row.
     */
    private final PodcastItemClickListener podcastItemClickListener;

    private final Activity context;

    public PodcastDetailAdapter(Activity context, ArticleDetailClickListener articleDetailClickListener, PodcastItemClickListener podcastItemClickListener) {
        super(context, articleDetailClickListener);
        this.podcastItemClickListener = podcastItemClickListener;
        this.context = context;
    }

    /**
     * Builds the rows in a fixed order. Index 0 holds an empty Object for the header row, and
     * index 1 holds the podcast, which getControlsAt finds later. Index 2 holds the perex as bold
     * text, and the content follows. getItemCount counts these same rows, so any change to this
     * layout must be made there too.
     */
    public void setData(ArticleDetail detail, Podcast podcast) {
        this.detail = detail;
        this.podcast = podcast;
        this.items = new ArrayList<>();

        // placeholder for header view
        items.add(new Object());

        // controls
        items.add(podcast);


        // perex
        items.add(new TextRow(detail.getPerex(), TextType.BOLD));

        // content
        List<ArticleDetailContentItemCommon> podcastContent = detail.getOrderedPodcastContent();
        items.addAll(podcastContent);

        // The whole list is replaced at once, so every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row makes the controls row query the providers again, so it shows the
     * current buttons, progress and label.
     */
    public void refreshPodcastState(Podcast podcast) {

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The controls and intro types get holders from this class; any other type, such as perex
        // or content rows, is created by the parent adapter.
        if(viewType == DetailViewType.PODCAST_CONTROLS.getNumVal()) {
            RecyclerviewitemPodcastControlsBinding binding = RecyclerviewitemPodcastControlsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ControlsItemHolder(binding);
        } else if(viewType == DetailViewType.INTRO.getNumVal()) {
            return new IntroItemHolder(RecyclerviewitemArticledetailIntroBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemCount() {
        // Before setData runs there is no detail, so the list shows no rows.
        if(detail == null) {
            return 0;
        }

        int controlsItemSize = 1; // show controls
        int introSize = 1; // show intro
        int perexSize = 1; // show perex
        // Three fixed rows (controls, intro, perex) plus the content count give the same size as
        // items after setData; for example, 4 content items give 7 rows. A count larger than the
        // list would make items.get in getControlsAt throw.
        return Utils.notEmpty(detail.getOrderedPodcastContent()) ? controlsItemSize + introSize + perexSize + detail.getOrderedPodcastContent().size() : controlsItemSize + introSize + perexSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row holding the Podcast object (index 1 after setData) becomes the controls
        // type; the header object and all later rows are classified by the parent.
        if(getControlsAt(position) != null) {
            return DetailViewType.PODCAST_CONTROLS.getNumVal();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position. The controls holder reads the podcast at
        // this position, while the intro holder reads the adapter-wide detail and podcast.
        if(holder instanceof ControlsItemHolder) {
            ControlsItemHolder controlsItemHolder = (ControlsItemHolder) holder;
            controlsItemHolder.bind(getControlsAt(position));
        } else if(holder instanceof IntroItemHolder) {
            IntroItemHolder introItemHolder = (IntroItemHolder) holder;
            introItemHolder.bind(detail, podcast);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Returns the Podcast stored at the position, or null for any other row; the position must be
     * below items.size().
     */
    private Podcast getControlsAt(int position) {
        Object object = items.get(position);
        if(object instanceof Podcast) {
            return (Podcast) object;
        } else {
            return null;
        }
    }

    public class ControlsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Podcast podcast;

        TextView playText;
        View pauseButton;
        View playButton;
        ImageView deleteButton;
        ImageView downloadButton;
        ProgressBar downloadProgress;
        View stopDownloadButton;
        View startButton;

        public ControlsItemHolder(@NonNull RecyclerviewitemPodcastControlsBinding binding) {
            super(binding.getRoot());

            playText = binding.playText;
            pauseButton = binding.pause;
            playButton = binding.play;
            deleteButton = binding.delete;
            downloadButton = binding.download;
            downloadProgress = binding.progress;
            stopDownloadButton = binding.stop;
            startButton = binding.start;
        }

        /**
         * Listeners are set again on each bind and point at this holder, whose podcast field now
         * holds the newly bound podcast, so onClick reports the right one.
         */
        private void bind(Podcast podcast) {
            this.podcast = podcast;
            playButton.setOnClickListener(this);
            startButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            stopDownloadButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);

            // Download state picks which one of the download, stop-download and delete buttons is
            // visible, exactly one in each of the three cases.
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
                    // The provider's progress value is multiplied by 100 and truncated, so 0.427
                    // shows as 42 on the bar.
                    downloadProgress.setProgress((int)(PodcastProvider.getInstance().progressForDownloadTask(podcast) * 100));
                    break;
                case DOWNLOADED:
                    stopDownloadButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);

                    // Saved position and total length are both keyed by the article id. A position
                    // of 0 gives "Poslouchat", and a negative one gives "Poslechnuto". A positive
                    // one shows total minus position, so a total of 1800 with a position of 600
                    // passes 1200 to stringForTimePodcast.
                    int timeSet =  SettingsState.getInstance().getTimeForMovie(podcast.getArticle().getId());
                    int timeLength =  SettingsState.getInstance().getTotalLengthForMovie(podcast.getArticle().getId());

                    if(timeSet == 0) {
                        playText.setText("Poslouchat");
                    } else if (timeSet > 0){
                        playText.setText(String.format("Zbývá %s", TimeUtils.stringForTimePodcast(timeLength - timeSet)));
                    } else {
                        playText.setText("Poslechnuto");
                    }
                    break;
            }

            // Runs after the download switch, so in the ready states it sets the label again from
            // the same saved values. Only this switch decides whether the label and the start,
            // play and pause buttons are visible.
            switch (PodcastProvider.getInstance().stateOfPlaybackFor(podcast)) {
                case READY_ONLINE:
                case READY_OFFLINE:
                    startButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                    playText.setVisibility(View.VISIBLE);

                    int timeSet2 =  SettingsState.getInstance().getTimeForMovie(podcast.getArticle().getId());
                    int timeLength2 =  SettingsState.getInstance().getTotalLengthForMovie(podcast.getArticle().getId());

                    if(timeSet2 == 0) {
                        playText.setText("Poslouchat");
                    } else if (timeSet2 > 0){
                        playText.setText(String.format("Zbývá %s", TimeUtils.stringForTimePodcast(timeLength2 - timeSet2)));
                    } else {
                        playText.setText("Poslechnuto");
                    }

                    break;
                case PLAYBACK_ACTIVE:
                    // During active playback the play and pause buttons swap according to whether
                    // the shared player is playing, and the start button and label are hidden.
                    if(PlaybackProvider.getInstance().isPlaying()) {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                    } else {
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
            // Views are matched by identity against the fields set in the constructor; a tap on
            // any other view does nothing.
            if(v == playButton) {
                podcastItemClickListener.onPlayClick(podcast);
            } else if(v == startButton) {
                podcastItemClickListener.onStartClick(podcast);
            } else if(v == pauseButton) {
                podcastItemClickListener.onPauseClick(podcast);
            } else if(v == downloadButton) {
                podcastItemClickListener.onDownloadClick(podcast);
            } else if(v == stopDownloadButton) {
                podcastItemClickListener.onStopDownloadClick(podcast);
            } else if(v == deleteButton) {
                podcastItemClickListener.onDeleteClick(podcast);
            }
        }
    }

    class IntroItemHolder extends RecyclerView.ViewHolder{
        TextView sections;
        TextView title;
        TextView time;
        ImageView imageView;

        private ArticleDetail item;

        public IntroItemHolder(@NonNull RecyclerviewitemArticledetailIntroBinding binding) {
            super(binding.getRoot());
            title =  binding.title;
            time =  binding.time;
            imageView =  binding.image;
            sections =  binding.sections;
        }

        /**
         * The image is always hidden in this row. The section label comes from the podcast's
         * article info, so the podcast, its article and its podcast info must not be null. A null
         * category falls back to "Čt sport" before upper-casing.
         */
        private void bind(ArticleDetail item, Podcast podcast) {
            this.item = item;
            title.setText(item.getTitle());
            time.setText(item.getFormattedTimeInfo());
            imageView.setVisibility(View.GONE);

            String sectionText = podcast.getArticle().getPodcastInfo().getCategory();
            if(sectionText == null) {
                sectionText = "Čt sport";
            }

            sections.setText(sectionText.toUpperCase());
        }

    }
}
