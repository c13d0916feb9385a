/*
 * Shows live channels: a panel with the selected channel's current program, and a list of the
 * other channels. Channel data lives in LiveViewModel LiveData, which onActivityCreated observes.
 * downloadData refreshes it on the menu refresh, on a one-minute timer while resumed, on
 * DataTimeoutEvent, and after ten or more minutes in the background. Starting a channel here opens
 * LiveActivity with the selected channel and the list as serialized extras; inside LiveActivity
 * the fragment reads those extras back instead of downloading. A "content" extra from HomeActivity
 * names an encoder to play now or after the next download, and configureLayout arranges the views
 * for tablet orientation and fullscreen.
 */
package cz.valnovia.sport.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.activity.HomeActivity;
import cz.valnovia.sport.activity.LiveActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.adapter.LiveAdapter;
import cz.valnovia.sport.data.model.ChannelType;
import cz.valnovia.sport.data.model.LiveChannel;
import cz.valnovia.sport.databinding.FragmentLiveBinding;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.DateUtils;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.TaskManager;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.events.DataTimeoutEvent;
import cz.valnovia.sport.utils.events.LivePlaybackEndedEvent;
import cz.valnovia.sport.utils.events.NavigationTabSwitchedEvent;
import cz.valnovia.sport.utils.events.NavigationTabType;
import cz.valnovia.sport.viewmodel.LiveViewModel;
import cz.calvotia.videoplayer.util.DeviceInfoProvider;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class LiveFragment extends MasterFragment {

    /**
     * Extras key checked in usedDataFromIntent: when present, the "content" extra of that intent
     * is ignored.
     */
    static final String USED = "used";
    /**
     * Extras keys for the selected channel and the full channel list, written by switchToVideo and
     * playVideo and read back in onActivityCreated and in LivePlayFragment's event handler.
     */
    static final String SELECTED = "selected";
    static final String OTHERS = "others";

    RecyclerView recyclerView;
    TextView currentTitle;
    TextView currentType;
    TextView currentTime;
    ImageView currentImage;
    TextView nextTitle;
    Button playButton;
    ImageButton stopButton;
    TextView switchVideo;
    View audioActiveWrap;
    LinearLayout tabletWrap;
    ProgressBar currentProgressBar;

    protected LiveViewModel viewModel;

    /**
     * Each run does a silent download and then schedules itself again 60000 ms (one minute) later.
     * onResume posts it and onPause removes it, so the refresh loop only runs while the fragment
     * is resumed.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            downloadData(true);
            timerHandler.postDelayed(this, 60000);
        }
    };

    /**
     * Set to null in onDestroyView; the download callback checks this to drop answers that arrive
     * after the view is gone.
     */
    protected FragmentLiveBinding binding;

    /**
     * Encoder requested through the intent but not yet known to the view model; downloadData
     * consumes it once, on the next successful download.
     */
    private String playAfterDownload;

    /**
     * Keeps register and unregister paired. onPause can leave the fragment registered in
     * picture-in-picture mode, and onDestroyView then performs the unregister.
     */
    private boolean busRegistered;

    /**
     * Created in onActivityCreated, so on the first onCreateView it is still null;
     * onActivityCreated therefore sets it on the list again once it exists.
     */
    private LiveAdapter adapter;

    /**
     * Set in onPause, compared with the current time in onResume, then cleared.
     */
    private LocalDateTime backgroundEnterTime;

    /**
     * Spacing follows the list direction that configureLayout picks. On a tablet in landscape the
     * list is vertical, so every item but the first gets size pixels above it. On a tablet in
     * portrait the list is horizontal, so the first item gets size pixels on its left and every
     * item gets size pixels on its right. For example, with size 4 there is a 4 px gap between
     * neighbours and 4 px at each end. On a phone every item, including the first, gets size
     * pixels on top.
     */
    public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

        private final int size;

        public PaddingItemDecoration(int size) {
            this.size = size;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (SportApplication.isTablet) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = outRect.top + size;
                }

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = outRect.left + size;
                    }

                    outRect.right = outRect.right + size;
                }
            } else {
                outRect.top = outRect.top + size;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onCreateOptionsMenu to be called, which adds the refresh item.
        setHasOptionsMenu(true);
    }

    /**
     * Shows the audio controls only when playback is active, in audio mode and in live mode, all
     * three at once, and then refreshes the audio title. Runs on each resume and when live
     * playback ends.
     */
    void setupAudioActiveWrap() {
        if (PlaybackProvider.getInstance().isActive() && PlaybackProvider.getInstance().isAudioMode() && PlaybackProvider.getInstance().isLiveMode()) {
            binding.current.audioActiveWrap.setVisibility(View.VISIBLE);
            promoteAudioTitle();
        } else {
            binding.current.audioActiveWrap.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // configureLayout at the end reads recyclerView and tabletWrap, so the view references
        // must be copied from the binding before it runs.
        binding = FragmentLiveBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        recyclerView = binding.recyclerView;

        currentTitle = binding.current.title;
        currentType = binding.current.type;
        currentTime = binding.current.time;
        currentImage = binding.current.image;
        playButton = binding.current.play;
        stopButton = binding.current.audioStop;
        switchVideo = binding.current.switchVideo;
        nextTitle = binding.current.next;

        tabletWrap = binding.tabletWrap;
        currentProgressBar = binding.current.progress;

        configureLayout(getResources().getConfiguration(), rootView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The dimension is returned in pixels as a float, and the cast truncates it.
        recyclerView.addItemDecoration(new PaddingItemDecoration((int) getContext().getResources().getDimension(R.dimen.basic_padding_extra_small)));
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setAdapter(adapter);

        stopButton.setOnClickListener(v -> stopAudio());

        switchVideo.setOnClickListener(v -> switchToVideo());

        playButton.setOnClickListener(v -> playVideo());

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.menu_refresh, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // A user refresh is not silent, so a failed download shows an error dialog. The method
        // returns true for every item, which marks each menu click as handled here.
        if (item.getItemId() == R.id.refresh) {
            downloadData(false);
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);

        // A tapped channel becomes the selection before playVideo runs. Here that opens
        // LiveActivity; in LivePlayFragment it plays the channel in place.
        adapter = new LiveAdapter(requireContext(), item -> {
            viewModel.swapSelectedTo(item);

            playVideo();
        });

        recyclerView.setAdapter(adapter);

        viewModel.currentChannel.observe(getViewLifecycleOwner(), liveChannel -> {
            if (null != liveChannel) {
                if (PlaybackProvider.getInstance().isPlaying()) {
                    if (!PlaybackProvider.getInstance().isPodcastMode()) {
                        boolean isLiveActivity = getActivity() instanceof LiveActivity;
                    }
                }
            }
        });

        // Fills the panel from the current program. A null program hides the panel with INVISIBLE,
        // which keeps its space in the layout.
        viewModel.currentProgram.observe(getViewLifecycleOwner(), liveProgram -> {
            if (null != liveProgram) {
                currentTitle.setText(liveProgram.getTitle());
                currentTime.setText(liveProgram.getTimeSpan());
                currentType.setText(liveProgram.getType() == ChannelType.SPORT ? "Právě vysíláme" : "Extra");
                currentProgressBar.setProgress((int) Utils.getProgress(liveProgram));

                // The "next" line is a fixed prefix, then the next program's start time in the
                // locale's short time format, then its title. It is emptied when there is no
                // channel or no next program.
                if (viewModel.currentChannel.getValue() != null && viewModel.currentChannel.getValue().getNextProgram() != null) {
                    nextTitle.setText(String.format("Následuje › %s %s", DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(viewModel.currentChannel.getValue().getNextProgram().getStartsAt()), viewModel.currentChannel.getValue().getNextProgram().getTitle()));
                } else {
                    nextTitle.setText("");
                }

                // Both memory policies skip the in-memory cache on read and on write, so each
                // program update loads the image again instead of reusing an in-memory copy.
                Picasso.get()
                        .load(liveProgram.getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_placeholder)
                        .into(binding.current.image);

                binding.current.current.setVisibility(View.VISIBLE);
            } else {
                binding.current.current.setVisibility(View.INVISIBLE);
            }
        });

        viewModel.items.observe(getViewLifecycleOwner(), liveChannels -> {
            // Runs before the adapter gets the data because the list's visibility and the tablet
            // widths depend on whether the item list is empty.
            configureLayout(getResources().getConfiguration(), getView());

            adapter.setData(liveChannels);
        });

        // Inside LiveActivity the data comes from the launching intent. Without a selected channel
        // there is nothing to show, so the activity closes; otherwise playback starts right away.
        if (getActivity() instanceof LiveActivity) {
            Intent intent = getActivity().getIntent();
            Bundle extras = intent.getExtras();

            LiveChannel selected = (LiveChannel) extras.getSerializable(SELECTED);
            viewModel.currentChannel.setValue(selected);

            if (selected != null) {
                viewModel.currentProgram.setValue(selected.getCurrentProgram());

                //noinspection unchecked
                viewModel.items.setValue((ArrayList<LiveChannel>) extras.getSerializable(OTHERS));

                playVideo();
            } else {
                getActivity().finish();
            }
        } else {
            // If the intent asks for the channel that is already current, that channel plays and
            // the download is skipped. Otherwise a download runs, and it plays any encoder that
            // usedDataFromIntent left pending.
            if (usedDataFromIntent(getActivity().getIntent())) return;

            downloadData(false);
        }
    }

    /**
     * returns true on success
     */
    private boolean usedDataFromIntent(Intent intent) {
        // Acts only once per intent: the extras are replaced with an empty bundle and the intent
        // is set back, so the second call from onResume finds no "content". If no channel is
        // loaded yet, or a different one is current, the encoder is stored and played after the
        // next download.
        Bundle extras = intent.getExtras();
        if (null != extras && !extras.containsKey(USED) && getActivity() instanceof HomeActivity && extras.containsKey("content")) {
            String encoder = extras.getString("content");

            intent.replaceExtras(new Bundle());
            getActivity().setIntent(intent);

            LiveChannel current = viewModel.currentChannel.getValue();

            if (null != current && current.getNewEncoder().equals(encoder)) {
                playVideo();
                return true;
            }

            playAfterDownload = encoder;
        }

        return false;
    }

    private void downloadData(boolean silent) {
        // Requests do not overlap: a call made while a download runs is dropped, for example a
        // timer tick during a manual refresh.
        if (viewModel.downloading) {
            return;
        }

        viewModel.download(silent, (channelsWrapper, error) -> {
            // The answer arrives later on the main thread; once the view is gone it is not acted on,
            // and a pending start waits for the next download.
            if (null == binding) {
                return;
            }

            if (null != error) {
                // Silent downloads, the timer ones, fail without a dialog.
                if (!silent) {
                    MyAlertDialog.showError(getContext(), error);
                }
            } else {
                if (!TextUtils.isNullOrEmpty(playAfterDownload)) {
                    // The pending encoder is cleared before it is acted on, so it is used at most
                    // once. If no loaded channel matches, the selection stays as it is and
                    // playVideo still runs for the current channel.
                    String encoder = playAfterDownload;
                    playAfterDownload = null;

                    LiveChannel requested = viewModel.getChannel(encoder);
                    if (null != requested && requested != viewModel.currentChannel.getValue()) {
                        viewModel.swapSelectedTo(requested);
                    }

                    playVideo();
                }

                // Runs after every successful download so an active audio stream picks up the
                // program title from the fresh data.
                promoteAudioTitle();
            }
        });
    }

    protected void promoteAudioTitle() {
        // Applies only in audio mode. The channel is matched by the playback's content identifier,
        // and the title is updated only when that channel and its current program exist in the
        // loaded data.
        if (PlaybackProvider.getInstance().isAudioMode()) {
            String encoder = PlaybackProvider.getInstance().getCurrentContentIdentifier();
            if (!TextUtils.isNullOrEmpty(encoder)) {
                LiveChannel sameChannel = viewModel.getChannel(encoder);
                if (null != sameChannel && null != sameChannel.getCurrentProgram()) {
                    PlaybackProvider.getInstance().updateLiveProgramTitle(sameChannel.getCurrentProgram().getTitle());
                }
            }
        }
    }

    void stopAudio() {
        // Other app tasks are closed before playback is ended and cleared.
        TaskManager.closeOtherTasks(getContext(), true);

        PlaybackProvider.getInstance().endPlaybackAndClear();
    }

    /**
     * On mobile data with mobile-data playback not enabled, a consumption dialog is shown instead.
     * Its callback calls changeMobileData and then this method again, which repeats the check
     * before LiveActivity is started with the selection and the list.
     */
    void switchToVideo() {
        TaskManager.closeOtherTasks(getContext(), true);

        if (DeviceInfoProvider.ConnectionType.DATA == DeviceInfoProvider.getInstance().getConnectionType()) {
            if (!SettingsState.getInstance().mobileDataIsEnabled()) {
                MyAlertDialog.playbackDataConsumption(getContext(), (dialog, which) -> {
                    SettingsState.getInstance().changeMobileData();

                    switchToVideo();
                });

                return;
            }
        }

        Intent intent = new Intent(getContext(), LiveActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(SELECTED, viewModel.currentChannel.getValue());
        extras.putSerializable(OTHERS, viewModel.items.getValue());
        intent.putExtras(extras);

        startActivity(intent);
    }

    void playVideo() {
        // Current playback is ended before anything else, even when the data dialog below then
        // stops the launch. Apart from this step, the flow matches switchToVideo.
        PlaybackProvider.getInstance().endPlaybackAndClear(true);

        TaskManager.closeOtherTasks(getContext(), true);

        if (DeviceInfoProvider.ConnectionType.DATA == DeviceInfoProvider.getInstance().getConnectionType()) {
            if (!SettingsState.getInstance().mobileDataIsEnabled()) {
                MyAlertDialog.playbackDataConsumption(getContext(), (dialog, which) -> {
                    SettingsState.getInstance().changeMobileData();

                    playVideo();
                });

                return;
            }
        }

        Intent intent = new Intent(getContext(), LiveActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(SELECTED, viewModel.currentChannel.getValue());
        extras.putSerializable(OTHERS, viewModel.items.getValue());
        intent.putExtras(extras);

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause may leave the fragment registered, for example during picture-in-picture, so the
        // flag keeps it from registering twice.
        if (!busRegistered) {
            BusProvider.getInstance().register(this);
            busRegistered = true;
        }
        BusProvider.getInstance().postEvent(new NavigationTabSwitchedEvent(NavigationTabType.LIVE));

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (null != toolbar) {
            // The old title views are removed first so repeated resumes do not stack centred
            // titles in the toolbar.
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));

            if (getActivity() instanceof LiveActivity) {
                toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.live)));
            } else {
                toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.live)));
            }
        }

        // The first timed refresh comes one minute after resuming, not at once.
        timerHandler.postDelayed(timerRunnable, 60000);

        // Handles an intent that arrived while the fragment was paused; an intent already handled
        // has empty extras and is skipped.
        usedDataFromIntent(getActivity().getIntent());

        // After a pause of 10 or more minutes, as counted by DateUtils, the data counts as stale:
        // the channel and list are cleared and a non-silent download runs. A pause of 9 minutes
        // keeps the shown data, and the timer refreshes it later.
        if (null != backgroundEnterTime && DateUtils.getMinutesDifference(backgroundEnterTime, LocalDateTime.now()) >= 10) {
            viewModel.currentChannel.setValue(null);
            viewModel.items.setValue(new ArrayList<>());

            downloadData(false);
        }

        backgroundEnterTime = null;

        setupAudioActiveWrap();
    }

    @Override
    public void onPause() {
        super.onPause();

        // In picture-in-picture mode the fragment stays registered, so bus events still reach it
        // while its activity shows only the small window. The timer stops either way, and the
        // pause time is recorded.
        if (!getActivity().isInPictureInPictureMode() && busRegistered) {
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }

        timerHandler.removeCallbacks(timerRunnable);

        backgroundEnterTime = LocalDateTime.now();
    }

    /**
     * A data timeout forces a non-silent download, so a failure shows a dialog.
     */
    @Subscribe
    public void onDataTimeoutEvent(DataTimeoutEvent timeoutEvent) {
        downloadData(false);
    }

    /**
     * Ended live playback hides or re-shows the audio controls.
     */
    @Subscribe
    public void closeLivePlaybackEvent(LivePlaybackEndedEvent closeEvent) {
        setupAudioActiveWrap();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        configureLayout(newConfig, getView());
    }

    /**
     * Only a tablet in portrait gets a horizontal list. The tablet block stacks the panel above a
     * full-width list in portrait. In landscape the panel is 700dp wide and the list is a 360dp
     * column beside it. If there are no items, the list is hidden and the wrapper wraps its
     * content. In fullscreen, the panel and wrapper fill the width and the list is hidden.
     * viewModel can be null because onCreateView calls this before onActivityCreated creates it.
     */
    protected void configureLayout(Configuration newConfig, View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && SportApplication.isTablet ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        if (SportApplication.isTablet && null != tabletWrap) {
            boolean fullscreen = PlaybackProvider.getInstance().isInFullscreen();
            // The wrapper's existing params object is changed in the branches below and applied to
            // tabletWrap at the end.
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) binding.tabletWrap.getLayoutParams());

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletWrap.setOrientation(LinearLayout.VERTICAL);

                binding.current.current.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                recyclerView.setVisibility(viewModel == null || Utils.isNullOrEmpty(viewModel.items.getValue()) ? View.GONE : View.VISIBLE);
            } else {
                tabletWrap.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams leftParams = ((LinearLayout.LayoutParams) binding.current.current.getLayoutParams());
                leftParams.width = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : (int) Utils.convertDpToPixel(700, getContext());
                leftParams.height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                leftParams.topMargin = fullscreen ? 0 : getResources().getDimensionPixelSize(R.dimen.basic_padding_smaller);

                binding.current.current.setLayoutParams(leftParams);

                if (viewModel == null || Utils.isNullOrEmpty(viewModel.items.getValue())) {

                    recyclerView.setVisibility(View.GONE);

                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams((int) Utils.convertDpToPixel(360, getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
                    rightParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.basic_padding_smaller);
                    recyclerView.setLayoutParams(rightParams);

                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                if (fullscreen) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    recyclerView.setVisibility(View.GONE);
                }
            }

            tabletWrap.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters when onPause did not, as happens in picture-in-picture mode, and drops the
        // binding so late download answers are ignored.
        if (busRegistered) {
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }

        binding = null;
    }
}
