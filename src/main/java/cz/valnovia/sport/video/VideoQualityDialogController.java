/*
 * Shows a single-choice video quality dialog when the player's settings button is pressed, and
 * stores the pick under the "quality" preference key. onSettingsPressed builds the rows from a
 * string-array resource, pauses the player and shows the dialog. onClick then compares the pick
 * with the stored value and tells the listener whether the quality changed. The dialogDisplayed
 * flag is shared by the show path and the cancel, dismiss and pause handlers, and it keeps a
 * second dialog from opening while one is up.
 */
package cz.valnovia.sport.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.playback.PlaybackController;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.player.PlayerInterface;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoQualityDialogController implements PlaybackController.SettingsListener, DialogInterface.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    Context context;
    SharedPreferences preferences;
    VideoQualityDialogListener listener;

    /**
     * Set just before the dialog is shown and cleared by onCancel, onDismiss and onActivityPause,
     * so a repeated settings press is ignored while a dialog is up.
     */
    private boolean dialogDisplayed;
    private String realCurrentQuality;
    private ArrayAdapter<String> qualititesAdapter;
    private AlertDialog qualityDialog;


    public VideoQualityDialogController(Context context, VideoQualityDialogListener listener, SharedPreferences preferences) {
        this.context = context;
        this.listener = listener;
        this.preferences = preferences;
    }

    @Override
    public void onSettingsPressed(PlaybackController playbackController, PlayerInterface player) {
        if (dialogDisplayed) {
            Timber.d("onSettingsPressed(): should show quality dialog but already showing");
            return;
        }
        // The dialog is offered only once the current item is prepared; otherwise the press is
        // dropped and the player is left untouched.
        if (!playbackController.getCurrentPlaybackItem().isPrepared()) {
            Timber.w("onSettingsPressed: current item not prepared, dont show dialog");
            return;
        }

        qualititesAdapter = createQualitiesAdapter(playbackController.getCurrentPlaybackItem());
        Timber.d("onSettingsPressed(): show quality  with # of qualities %s", qualititesAdapter.getCount());

        if (qualititesAdapter == null) {
            return;
        }

        dialogDisplayed = true;
        realCurrentQuality = obtainRealCurrentQuality(playbackController);
        qualityDialog = provideQualityChangeDialog(realCurrentQuality, qualititesAdapter, this);
        // Playback is paused before the dialog appears; no code here resumes it.
        player.pause();
        Timber.d("showing qiality qualityDialog");
        qualityDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onQualityNotChanged();
        }
        dialogDisplayed = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogDisplayed = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Timber.d("onClick(): clicked on quality %s", which);

        // Dismissing fires onDismiss, which clears dialogDisplayed, so every click path closes the
        // dialog, including a plain tap on a list row.
        dialog.dismiss();

        // A negative which means a dialog button rather than a row; the only button set is the
        // cancel one, so it counts as no change.
        if (which < 0) {
            Timber.d("onClick(): cancel pressed");
            listener.onQualityNotChanged();
            return;
        }

        String oldQ = preferences.getString("quality", null);
        // Row 0 stands for the automatic choice and is stored as null; any other row stores its
        // label, e.g. tapping row 2 saves the adapter's item at position 2.
        String newQ = which == 0 ? null : qualititesAdapter.getItem(which);
        Timber.d("onClick(): oldQ %s newQ: %s", oldQ, newQ);
        if ((oldQ == null && newQ == null) || (oldQ != null && oldQ.equals(newQ))) {
            // if old quality is null & new is null then it is automatic and nop
            // if old quality & new is same then nop
            Timber.d("onClick(): same quality chosen, nop");
            listener.onQualityNotChanged();
            return;
        }

        // save quality to preferences
        SharedPreferences.Editor editor = preferences.edit();
        // Putting null removes the key, so choosing automatic clears any saved quality; apply
        // writes asynchronously and the listener is told straight after.
        editor.putString("quality", newQ);
        editor.apply();

        listener.onQualityChanged(newQ);
    }

    /**
     * Dismisses a showing dialog and resets the flag, so the next settings press can show a fresh
     * one.
     */
    public void onActivityPause() {
        if (qualityDialog != null && qualityDialog.isShowing()) {
            dialogDisplayed = false;
            qualityDialog.dismiss();
        }
    }

    private String obtainRealCurrentQuality(PlaybackController playbackController) {
        return "720p";
    }

    private ArrayAdapter<String> createQualitiesAdapter(PlaybackItemInterface pii) {
        List<String> added = new ArrayList<>();
        int count = 0;
        // Each entry of the resource array becomes one row in resource order, so entry 0 must be
        // the automatic one that onClick maps to null.
        for (String quality : context.getResources().getStringArray(R.array.videoquality_dialog_values)) {
            if (count == 0) {
                added.add(quality.toString());
            } else added.add(quality.toString());
            count++;
        }

        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, added);
    }

    private AlertDialog provideQualityChangeDialog(String realCurrentQ,
                                                   ArrayAdapter<String> aAdapter, DialogInterface.OnClickListener choiceListener) {
        AlertDialog dialog;
        int checked;

        if (realCurrentQ == null) {
            // if current not set, use the automatic one
            checked = 0;
        } else {
            // getPosition returns -1 when the label is not among the rows, which leaves no row
            // checked.
            checked = aAdapter.getPosition(realCurrentQ);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.videoquality_dialog_title);
        builder.setNegativeButton(R.string.videoquality_dialog_cancel, choiceListener);
        builder.setSingleChoiceItems(aAdapter, checked, choiceListener);
        // Back presses and outside taps go to onCancel, which reports no change; button and row
        // taps go to onClick.
        builder.setOnCancelListener(this);

        dialog = builder.create();
        dialog.setOnDismissListener(this);

        return dialog;
    }

    public interface VideoQualityDialogListener {
        void onQualityChanged(String qualityString);

        void onQualityNotChanged();
    }
}
