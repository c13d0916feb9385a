/*
 * Shows one day's TV programme list for a selected date kept in a view model LiveData, and lets
 * the user move between dates with the arrows, a date picker and back navigation through a history
 * stack. Each date change updates the header text and reloads items through the view model. While
 * the fragment is resumed, a one-minute timer repeats the load in the background. A reminder item
 * carried in the host activity's intent moves the list to that item's day, scrolls to it after the
 * load, and offers playback or an explanatory dialog. Bus events refresh the rows when reminders
 * change or data times out.
 */
package cz.valnovia.sport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.VideoActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.adapter.ProgrammeAdapter;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.databinding.FragmentProgramBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.DateUtils;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.TaskManager;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.events.DataTimeoutEvent;
import cz.valnovia.sport.utils.events.NavigationTabSwitchedEvent;
import cz.valnovia.sport.utils.events.NavigationTabType;
import cz.valnovia.sport.utils.events.ReminderAddedEvent;
import cz.valnovia.sport.utils.events.ReminderRemovedEvent;
import cz.valnovia.sport.viewmodel.ProgramViewModel;
import cz.calvotia.videoplayer.util.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import java9.util.Optional;
import java9.util.stream.StreamSupport;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Acts as its own observer of the selected date and as the click listener for list rows.
 */
public class ProgramFragment extends MasterFragment implements Observer<LocalDate>, ItemClickListener<TvProgramItem> {

    /**
     * Interval of the background reload loop: the runnable reposts itself with it, so loads repeat
     * every 60000 ms until onPause removes the callback.
     */
    private static final int UPDATE_IN_MILLISECONDS = 1000 * 60; // 1 minute

    // ui
    ImageView arrowBack;
    ImageView arrowNext;
    /**
     * Assigned from the binding in onCreateView; the arrow click handlers are wired through the
     * binding directly.
     */
    TextView dateTextView;
    RecyclerView recyclerView;
    View empty;
    private FragmentProgramBinding binding;
    private LinearLayoutManager layoutManager;
    private ProgrammeAdapter adapter;
    /**
     * Placeholder overlay over the recycler view, shown only for foreground loads so the timer
     * reload does not flash it.
     */
    private Skeleton skeleton;

    private ProgramViewModel viewModel;
    private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reloads quietly, then schedules itself again, forming a loop that only onPause
            // breaks.
            downloadData(true);
            timerHandler.postDelayed(this, UPDATE_IN_MILLISECONDS);
        }
    };

    /**
     * Id of a reminder item to act on after the next foreground load of today; set in
     * onReminderClicked and cleared by ScrollToActual, so only one load uses it.
     */
    private String targetTvProgramId;

    /**
     * The picker reports months from 0, hence month+1: picking March gives 2, which becomes
     * LocalDate month 3. The old date is pushed first so back can return to it.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = (view, year, month, dayOfMonth) -> {

        viewModel.history.push(viewModel.date.getValue());
        viewModel.date.setValue(LocalDate.of(year, month+1, dayOfMonth));
    };

    @Override
    public void onChanged(LocalDate localDate) {
        // Reads the LiveData value rather than the argument; the fixed prefix is added only when
        // the date equals today's date.
        LocalDate date = viewModel.date.getValue();
        if (Objects.equals(date, LocalDate.now())) {
            String todayText = "Dnes " + date.format(formatter);
            dateTextView.setText(todayText);
        } else {
            dateTextView.setText(date.format(formatter));
        }
        downloadData(false);
    }

    /**
     * isBackground is true only for timer reloads, which skip the skeleton and the auto-scroll.
     * The callback gets either a list or an error; if both are null, only the skeleton is hidden
     * and the empty view stays gone.
     */
    private void downloadData(boolean isBackground) {
        if (!isBackground) skeleton.showSkeleton();
        empty.setVisibility(View.GONE);
        viewModel.getProgrammesForSelectedDate((tvProgramItems, apiError) -> {
            if (!isBackground)
                skeleton.showOriginal();
            if (tvProgramItems != null) {
                empty.setVisibility(tvProgramItems.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(tvProgramItems);
                // Scrolls only on foreground loads of today's date, so the minute refresh never
                // moves the user's position.
                if (!isBackground)
                    if (DateUtils.isToday(viewModel.date.getValue())) {
                        ScrollToActual(tvProgramItems);
                    }
            } else if (apiError != null) {
                empty.setVisibility(View.VISIBLE);
                MyAlertDialog.showError(getContext(), apiError);
            }
        });
    }

    /**
     * With a pending reminder id, finds that item, scrolls to it and chooses a dialog or live
     * playback by its timing; otherwise scrolls to the first item that is not past. The id is
     * cleared before the result is checked, so an item absent from the list is not searched for
     * again.
     */
    private void ScrollToActual(ArrayList<TvProgramItem> tvProgramItems) {
        if (!TextUtils.isNullOrEmpty(targetTvProgramId)) {
            Optional<TvProgramItem> itemOptional = StreamSupport.stream(tvProgramItems).filter(item -> item.getIdec().equals(targetTvProgramId)).findFirst();
            targetTvProgramId = null;
            if (!itemOptional.isEmpty()) {
                TvProgramItem item = itemOptional.get();
                layoutManager.scrollToPosition(tvProgramItems.indexOf(item));
                // Items for which this check is true get only the scroll, with no dialog or
                // playback.
                if (!item.varianta8_NOREADY_NOVOD_NOLIVE_CANTPLAY()) {
                    // An item that is not past and whose start is less than one minute away by
                    // getMinutesDifference counts as airing now: it plays live if playable,
                    // otherwise only a notice is shown.
                    if (DateUtils.getMinutesDifference(item.getTimeStartLocalDate(), LocalDateTime.now()) < 1 && !item.isPast()) {
                        if (!item.isPlayableNow) {
                            showDialogForTvOnly(item);
                        } else {
                            startLivePlayback();
                        }
                    } else if (item.isPast()) {
                        showDialogForFinishedProgram(item);
                    } else if (item.isFuture()) {
                        showDialogForFutureProgram(item);
                    }
                }
            }
        } else {
            Optional<TvProgramItem> itemOptional = StreamSupport.stream(tvProgramItems).filter(item -> !item.isPast()).findFirst();
            if (!itemOptional.isEmpty())
                layoutManager.scrollToPosition(tvProgramItems.indexOf(itemOptional.get()));
        }
    }

    private void showDialogForFutureProgram(TvProgramItem item) {
        // The dialog's confirm action starts the live stream, not the selected item.
        MyAlertDialog.showFutureProgram(getContext(), item, (dialogInterface, i) -> startLivePlayback());
    }

    private void showDialogForFinishedProgram(TvProgramItem tvProgramItem) {
        // One button switches to the live stream, the other plays this item through playVideo.
        MyAlertDialog.showFinishedProgram(getContext(), tvProgramItem, (dialogInterface, i) -> startLivePlayback(), (dialogInterface, i) -> playVideo(tvProgramItem));
    }

    /**
     * Ends current playback and closes other tasks before launching. On mobile data with mobile
     * playback disabled it asks first; on consent it changes the setting and calls itself again,
     * so the check runs once more with the new setting.
     */
    private void startLivePlayback() {
        PlaybackProvider.getInstance().endPlaybackAndClear(true);
        TaskManager.closeOtherTasks(getContext(), true);
        if (DeviceInfoProvider.getInstance().getConnectionType() == DeviceInfoProvider.ConnectionType.DATA && !SettingsState.getInstance().mobileDataIsEnabled()) {
            MyAlertDialog.playbackDataConsumption(getContext(), (dialogInterface, i) -> {
                SettingsState.getInstance().changeMobileData();
                startLivePlayback();
            });
        } else {
            Intent intent = new Intent(getContext(), VideoActivity.class);
            // Fixed extras for the live channel, independent of any programme item.
            intent.putExtra("id", "CH_4");
            intent.putExtra("title", "\u010cT sport");
            intent.putExtra("is_live", true);
            startActivity(intent);
        }
    }

    private void showDialogForTvOnly(TvProgramItem item) {
        MyAlertDialog.showTvOnly(getContext(), item.getTitle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        // Registered for the whole fragment lifetime and unregistered in onDestroy, so events can
        // arrive before onActivityCreated; the timeout handler checks the view model for that
        // reason.
        BusProvider.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProgramBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        recyclerView = binding.recyclerView;
        empty = binding.empty;
        dateTextView = binding.date;

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Disables item animations, so reloads and notifyDataSetChanged redraw rows without
        // animating them.
        recyclerView.setItemAnimator(null);

        binding.date.setOnClickListener(this::calendar);
        binding.arrowBack.setOnClickListener(this::lastDay);
        binding.arrowNext.setOnClickListener(this::nextDay);

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        // Replaces the shared toolbar's title content with a centered title for this screen; the
        // null check lets hosts without that toolbar skip it.
        if (toolbar != null) {
            toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
            toolbar.removeView(toolbar.findViewById(R.id.title));
            toolbar.addView(Utils.getCenteredTextView(getContext(), getString(R.string.program)));
        }

        empty.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_program, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.sport_plus) {
            openSportPlus();
        }
        // Returns true for every item, so any menu click is reported as handled.
        return true;
    }

    private void openSportPlus() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sport.valnovia.cz/clanek/ostatni/program-vysilani-ct-sport-plus/5ddda79bfccd259ea46d41bc"));
        getActivity().startActivity(browserIntent);
    }

    /**
     * Opens the picker on the current date; DatePickerDialog months are 0-based, hence month - 1.
     * The selectable range is one year either side of the moment the picker opens.
     */
    void calendar(View view) {
        LocalDate d = viewModel.date.getValue();
        int year = d.getYear(), month = d.getMonthValue(), day = d.getDayOfMonth();


        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                datePickerListener,
                year, month - 1, day);

        Calendar minDay = Calendar.getInstance();
        minDay.add(Calendar.YEAR, -1);
        datePickerDialog.getDatePicker().setMinDate(minDay.getTime().getTime());

        Calendar maxDay = Calendar.getInstance();
        maxDay.add(Calendar.YEAR, 1);
        datePickerDialog.getDatePicker().setMaxDate(maxDay.getTime().getTime());

        datePickerDialog.show();
    }

    void lastDay(View view) {
        // Pushes the current date for back navigation; setting the new value triggers onChanged
        // and a foreground reload.
        viewModel.history.push(viewModel.date.getValue());
        viewModel.date.setValue(viewModel.date.getValue().minusDays(1));
    }

    void nextDay(View view) {
        viewModel.history.push(viewModel.date.getValue());
        viewModel.date.setValue(viewModel.date.getValue().plusDays(1));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here, once the view exists, together with the adapter and skeleton that need the
        // recycler view.
        viewModel = ViewModelProviders.of(this).get(ProgramViewModel.class);

        adapter = new ProgrammeAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Covers the list with 15 placeholder rows using the real row layout.
        skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.recyclerviewitem_program, 15);
        skeleton.setMaskColor(getResources().getColor(R.color.background));
        skeleton.setShimmerColor(getResources().getColor(R.color.accent));

        // Observing with the view lifecycle owner means the date set below reaches onChanged once
        // the view is started, which starts the first load.
        viewModel.date.observe(getViewLifecycleOwner(), this);

        // A reminder in the intent sets its own date; otherwise today is used. The header is also
        // written here so it is filled before onChanged runs.
        if (!usedDataFromIntent(getActivity().getIntent())) {
            viewModel.date.setValue(LocalDate.now());
        }
        LocalDate date = viewModel.date.getValue();
        if (Objects.equals(date, LocalDate.now())) {
            String todayText = "Dnes " + date.format(formatter);
            dateTextView.setText(todayText);
        } else {
            dateTextView.setText(date.format(formatter));
        }
    }

    /**
     * Same data-usage consent pattern as startLivePlayback. An item airing now plays the live
     * stream; any other plays by the digits of its id, since replaceAll("\\D", "") strips every
     * non-digit, turning "ab12c3" into "123".
     */
    private void playVideo(TvProgramItem tvProgramItem) {
        PlaybackProvider.getInstance().endPlaybackAndClear(true);
        TaskManager.closeOtherTasks(getContext(), true);
        if (DeviceInfoProvider.getInstance().getConnectionType() == DeviceInfoProvider.ConnectionType.DATA && !SettingsState.getInstance().mobileDataIsEnabled()) {
            MyAlertDialog.playbackDataConsumption(getContext(), (dialogInterface, i) -> {
                SettingsState.getInstance().changeMobileData();
                playVideo(tvProgramItem);
            });
        } else {
            final Intent intent = new Intent(getContext(), VideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (tvProgramItem.isRightNow()) {
                intent.putExtra("id", "CH_4");
                intent.putExtra("is_live", true);
            } else {
                intent.putExtra("id", tvProgramItem.getIdec().replaceAll("\\D", ""));
                intent.putExtra("is_live", false);
            }
            intent.putExtra("title", tvProgramItem.getTitle());
            intent.putExtra("thumbnail", tvProgramItem.getImageURL());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(TvProgramItem item) {
        playVideo(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Announces the active tab, restarts the reload loop and checks the intent again, so a
        // reminder that arrives while the fragment exists is handled on resume.
        BusProvider.getInstance().postEvent(new NavigationTabSwitchedEvent(NavigationTabType.TV_PROGRAM));
        timerHandler.postDelayed(timerRunnable, UPDATE_IN_MILLISECONDS);
        usedDataFromIntent(getActivity().getIntent());
    }

    /**
     * Returns true only when the extras hold a reminder item. The extras are replaced with an
     * empty bundle and the intent stored back on the activity, so later calls, such as the one in
     * onResume, do not apply the same reminder twice.
     */
    private boolean usedDataFromIntent(Intent intent) {
        Bundle b = intent.getExtras();
        if (b != null) {
            if (b.containsKey("reminder_item")) {
                TvProgramItem item = (TvProgramItem) b.getSerializable("reminder_item");

                intent.replaceExtras(new Bundle());
                getActivity().setIntent(intent);

                onReminderClicked(item);
                return true;
            }
        }

        return false;
    }

    private void onReminderClicked(TvProgramItem item) {
        targetTvProgramId = item.getIdec();
        // getTime() is read as epoch seconds and converted in the device time zone, so the list
        // shows the local day: epoch 0 in a UTC+1 zone is 01:00 on 1970-01-01.
        LocalDate targetDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(item.getTime()), ZoneId.systemDefault()).toLocalDate();
        viewModel.date.setValue(targetDate);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the reload loop; each onResume starts a new one.
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onDataTimeoutEvent(DataTimeoutEvent dataTimeoutEvent) {
        // Ignored until the view model and a date exist.
        if (viewModel == null)
            return;
        if (viewModel.date.getValue() == null)
            return;

        // For today, redraws rows and rescrolls with the view model's cached items; for any other
        // day it switches to today, which reloads through onChanged.
        if (DateUtils.isToday(viewModel.date.getValue())) {
            adapter.notifyDataSetChanged();
            ScrollToActual(viewModel.tvProgramItems);
        } else {
            viewModel.date.setValue(LocalDate.now());
        }
    }

    @Subscribe
    public void onReminderAddedEvent(ReminderAddedEvent reminderAddedEvent) {
        // Redraws rows so the adapter picks up the changed reminder state.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onReminderRemovedEvent(ReminderRemovedEvent reminderRemovedEvent) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean overridesBack() {
        // Pops the previous date and reports back as handled. Popping sets the date without
        // pushing, so repeated back presses walk down the history until it is empty and the
        // default back runs.
        if (viewModel.history.empty()) {
            return false;
        } else {
            viewModel.date.setValue(viewModel.history.pop());
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held through it.
        binding = null;
    }
}
