/*
 * Podcast playback controls built on the base player controller: it inflates a podcast layout,
 * supplies its own play and stop drawables, and tints the cast button. Each pause/play refresh
 * first sets the button's content description and posts a playing or paused event on the app bus,
 * then updates the mini-player notification with the podcast article's title while playback is
 * active, and finally lets the base class redraw the button. Close forwards to the listener, and
 * hide is a no-op so the controls stay shown.
 */
package cz.valnovia.sport.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.push.NotificationProvider;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.events.PodcastPlaybackPausedEvent;
import cz.valnovia.sport.utils.events.PodcastPlayingEvent;
import cz.calvotia.videoplayer.ui.DefaultMediaPlayerControll;

public class PodcastMediaPlayerController extends DefaultMediaPlayerControll {

    private ImageButton closeButton;

    private Podcast podcast;

    /**
     * The podcast must not be null and must have an article, because updatePausePlay reads its
     * title whenever PlaybackProvider reports active playback.
     */
    public PodcastMediaPlayerController(Context context, Podcast podcast) {
        super(context, false);
        this.podcast = podcast;
    }

    @Override
    protected View makeControllerView() {
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.podcast_player_controller, this, true);
        return mRoot;
    }

    @Override
    protected void initControllerView() {
        super.initControllerView();

        closeButton = mRoot.findViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClose();
                    hide();
                }
            });
        }
    }

    @Override
    public void updatePausePlay() {
        if (mPauseButton != null) {
            // Clearing the tint lets the podcast drawables show their own colours instead of any
            // tint the base class applies.
            mPauseButton.setImageTintList(null);
        }
        // Both checks read isPlayBtnVisible before super.updatePausePlay runs. Playing with the
        // flag true posts a playing event and the pause description; not playing with the flag
        // false posts a paused event and the play description; the two mixed cases post nothing.
        if (state.isPlaying() && isPlayBtnVisible) {
            mPauseButton.setContentDescription(getResources().getString(R.string.pause_podcast));
            BusProvider.getInstance().postEvent(new PodcastPlayingEvent());
        } else if (!state.isPlaying() && !isPlayBtnVisible) {
            mPauseButton.setContentDescription(getResources().getString(R.string.play_podcast));
            BusProvider.getInstance().postEvent(new PodcastPlaybackPausedEvent());
        }
        // The mini-player notification is refreshed only while PlaybackProvider is active, and it
        // gets the current playing flag each time.
        if (PlaybackProvider.getInstance().isActive()) {
            NotificationProvider.getInstance().showMiniPlayer(podcast.getArticle().getTitle(), state.isPlaying(), true);
        }
        super.updatePausePlay();
    }

    @Override
    protected int getResourceForPauseButton() {
        // Pause and stop both use the same stop drawable, so the button looks the same in either
        // state.
        return R.drawable.podcast_button_stop;
    }

    @Override
    protected int getResourceForPlayButton() {
        return R.drawable.podcast_button_play;
    }

    @Override
    protected int getResourceForStopButton() {
        return R.drawable.podcast_button_stop;
    }

    @Override
    protected void setupRouteButton() {
        // Reads the default cast icon from the MediaRouter theme's styled attributes; the
        // TypedArray is recycled as soon as the drawable is taken.
        TypedArray a = new ContextThemeWrapper(getContext(), androidx.mediarouter.R.style.Theme_MediaRouter)
                .obtainStyledAttributes(null,
                        androidx.mediarouter.R.styleable.MediaRouteButton,
                        androidx.mediarouter.R.attr.mediaRouteButtonStyle, 0);

        Drawable drawable = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        a.recycle();
        // Tints the icon with the onBgSecondary colour before handing it to the route button.
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.onBgSecondary));
        ((MediaRouteButton) mMediaRouteButton).setRemoteIndicatorDrawable(drawable);
    }

    /**
     * Disables hiding, so the close tap and any other call to hide() leave the controls visible.
     */
    @Override
    public void hide() {
        //NO-OP override
    }

}
