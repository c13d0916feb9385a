/*
 * Plays live channels inside the fragment's own VideoView, reusing LiveFragment's panel, list,
 * data loading and layout. playVideo is overridden to start playback through PlaybackProvider with
 * the current channel's encoder and the current program's title and image, instead of opening
 * LiveActivity. A bus event with the same extras layout as LiveActivity's intent switches to
 * another channel. As the player's fullscreen listener, it hides or shows the activity chrome,
 * changes the video constraints and re-runs configureLayout, which reads the fullscreen state for
 * tablet widths.
 */
package cz.valnovia.sport.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.activity.LiveActivity;
import cz.valnovia.sport.data.model.LiveChannel;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.events.PlayNewLiveVideoEvent;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.ui.VideoView;

import java.util.ArrayList;

public class LivePlayFragment extends LiveFragment implements PlayerInterface.FullscreenListener {

    VideoView videoView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the binding and view references first; here the video is shown and the
        // play button and progress bar are hidden, since playback happens in place.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        videoView = binding.current.video;

        videoView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        binding.current.progress.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    void playVideo() {
        // Needs both currentChannel and currentProgram to be set; each caller sets both first.
        // This fragment is passed as the fullscreen listener.
        PlaybackProvider.getInstance().startPlayback(videoView, getActivity(), viewModel.currentChannel.getValue().getNewEncoder(), viewModel.currentProgram.getValue().getTitle(),
                viewModel.currentProgram.getValue().getImageUrl(), null, this, true,
                false, null);

        videoView.setVisibility(View.VISIBLE);

        promoteAudioTitle();
    }

    @Subscribe
    public void onPlayNewLiveEvent(PlayNewLiveVideoEvent event) {
        Bundle extras = event.getIntent().getExtras();

        if (null != extras) {
            viewModel.currentChannel.setValue((LiveChannel) extras.getSerializable(SELECTED));

            if (viewModel.currentChannel.getValue() != null) {
                viewModel.currentProgram.setValue(viewModel.currentChannel.getValue().getCurrentProgram());

                //noinspection unchecked
                viewModel.items.setValue((ArrayList<LiveChannel>) extras.getSerializable(OTHERS));

                playVideo();
            }
        }
    }

    @Override
    public void onFullscreenToggle(boolean fullscreen) {
        LiveActivity liveActivity = (LiveActivity) getActivity();

        if (liveActivity != null) {
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) videoView.getLayoutParams());

            // Entering fullscreen gives the video full height with no bottom constraint, and
            // phones may rotate freely. Leaving it sets height 0, which in ConstraintLayout means
            // the constraints set the size, ties the bottom to the image again, and locks phones
            // to portrait.
            if (fullscreen) {
                liveActivity.hideForFullScreen();

                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

                if (!SportApplication.isTablet) {
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } else {
                liveActivity.showForFullScreen();

                params.height = 0;
                params.bottomToBottom = R.id.image;

                if (!SportApplication.isTablet) {
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }

            videoView.setLayoutParams(params);

            // Re-runs the shared layout so that on tablets the panel widens and the list hides or
            // returns.
            configureLayout(getResources().getConfiguration(), getView());
        }
    }
}
