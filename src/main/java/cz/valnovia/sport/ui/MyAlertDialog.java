/*
 * Static helpers that build and show the app's AlertDialogs: error alerts, podcast and reminder
 * confirmations, a reminder-time picker, program-state prompts and a mobile-data warning. Most use
 * R.style.AlertDialogTheme, and all return void, reporting choices through the caller's listener
 * or ItemClickListener. Reminder flows chain dialogs: changeAlert can open setReminderAlert, whose
 * last row opens numberAlert, and setting a reminder, or cancelling one in changeAlert, also
 * updates an icon in the caller's view when one is given. Only the network and API error dialogs
 * share the static alertDialog, so a new error replaces the one on screen.
 */
package cz.valnovia.sport.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.data.network.ApiError;
import cz.valnovia.sport.data.network.ApiErrorType;
import cz.valnovia.sport.utils.DateUtils;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.ReminderProvider;
import cz.valnovia.sport.utils.StringUtils;

import org.threeten.bp.LocalDateTime;

public class MyAlertDialog {
    /**
     * Last network or API error dialog shown; no other method reads or writes it.
     */
    static Dialog alertDialog;

    public static void networkAlert(Context context) {
        // A null context shows nothing, as in most methods here.
        if (context != null) {
            // Dismissing the earlier error first keeps at most one error dialog open.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(context.getString(R.string.general_error));
            builder.setMessage(R.string.err_net_message);
            builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            // Not cancelable, so back or an outside tap does not close it; only Ok does.
            builder.setCancelable(false);
            alertDialog = builder.show();
        }
    }

    public static void apiAlert(Context context, String description) {
        if (context != null) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(context.getString(R.string.general_error));
            // A null description shows only the generic message; otherwise the detail follows on a
            // new line, e.g. the generic text, CRLF, then Timeout.
            if (description == null) {
                builder.setMessage(context.getString(R.string.err_api_message));
            } else {
                builder.setMessage(String.format("%s\r\n%s", context.getString(R.string.err_api_message), description));
            }
            builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            // Stored so the next error dialog can dismiss this one.
            alertDialog = builder.show();
        }
    }

    public static void deletePodcastsDialog(Context context, View v) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(R.string.delete_podcasts);
            builder.setMessage(R.string.delete_podcasts_desc);
            // The negative button carries the destructive choice and runs deleteAll; AlertDialog
            // closes itself after either button.
            builder.setNegativeButton(R.string.delete, (dialog, which) -> PodcastProvider.getInstance().deleteAll());
            builder.setPositiveButton(R.string.keep, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    public static void setReminderAlert(Context context, View v, TvProgramItem tvProgramItem, ItemClickListener<TvProgramItem> listener) {
        // The icon updated on selection is the Button with id state inside v; with v null nothing
        // is updated. Context is not null-checked here.
        Button stateBtn = v == null ? null : v.findViewById(R.id.state);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        builder.setTitle(R.string.remind_time);
        // Rows 0 to 3 schedule a reminder with offsets 0, 5, 15 and 60, in minutes judging by
        // numberAlert, which passes hours times 60 plus minutes; row 4 opens that picker instead.
        // Any other index does nothing.
        builder.setItems(context.getResources().getStringArray(R.array.remind_times), (dialog, which) -> {
            switch (which) {
                case 0:
                    // Each fixed row schedules, marks the button with alarm_check, closes the list
                    // and only then notifies the listener.
                    ReminderProvider.getInstance().scheduleReminderFor(tvProgramItem, 0);
                    if (stateBtn != null) {
                        stateBtn.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.alarm_check), null, null, null);
                    }
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(tvProgramItem);
                    }
                    break;
                case 1:
                    ReminderProvider.getInstance().scheduleReminderFor(tvProgramItem, 5);
                    if (stateBtn != null) {
                        stateBtn.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.alarm_check), null, null, null);
                    }
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(tvProgramItem);
                    }
                    break;
                case 2:
                    ReminderProvider.getInstance().scheduleReminderFor(tvProgramItem, 15);
                    if (stateBtn != null) {
                        stateBtn.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.alarm_check), null, null, null);
                    }
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(tvProgramItem);
                    }
                    break;
                case 3:
                    ReminderProvider.getInstance().scheduleReminderFor(tvProgramItem, 60);
                    if (stateBtn != null) {
                        stateBtn.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.alarm_check), null, null, null);
                    }
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(tvProgramItem);
                    }
                    break;
                case 4:
                    // The listener is passed on and fires only if the picker is confirmed;
                    // cancelling there schedules nothing.
                    numberAlert(context, stateBtn, tvProgramItem, listener);
                    dialog.dismiss();
                    break;
            }
        });
        // This button only closes the list without scheduling.
        builder.setPositiveButton("Zrušit", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public static void changeAlert(Context context, View v, TvProgramItem program, ItemClickListener<TvProgramItem> listener) {
        // Looks up an ImageButton with id notificationButton in v; a null v skips the icon reset.
        ImageButton notificationButton = v == null ? null : v.findViewById(R.id.notificationButton);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then set as the whole dialog content.
        LinearLayout remindDialogLayout = (LinearLayout) inflater.inflate(R.layout.change_reminder_dialog, null);
        builder.setView(remindDialogLayout);
        TextView title = remindDialogLayout.findViewById(R.id.title);
        TextView subtitle = remindDialogLayout.findViewById(R.id.subtitle);
        TextView cancelTime = remindDialogLayout.findViewById(R.id.cancel);
        TextView changeTime = remindDialogLayout.findViewById(R.id.change);
        TextView leaveIt = remindDialogLayout.findViewById(R.id.nothing);

        // The program title fills the placeholder of do_you_want_change_time.
        title.setText(String.format(context.getResources().getString(R.string.do_you_want_change_time), program.getTitle()));

        // The subtitle keeps its layout text unless a reminder time is stored for the program.
        if (ReminderProvider.getInstance().tryGetRemindTimeFor(program) != null) {
            subtitle.setText(String.format(context.getResources().getString(R.string.remider_is_set), StringUtils.getDialogText(ReminderProvider.getInstance().tryGetRemindTimeFor(program))));
        }

        builder.setView(remindDialogLayout).setCancelable(false);
        // Built with create rather than show so the click handlers below can close this dialog; it
        // is not cancelable, so one of the three actions must be chosen.
        final AlertDialog dialog = builder.create();

        cancelTime.setOnClickListener(v1 -> {
            ReminderProvider.getInstance().removeReminderFor(program);
            if (notificationButton != null) {
                notificationButton.setImageResource(R.drawable.ic_notification);
                // Resets to the plain notification icon tinted onBgSecondary; SRC_ATOP recolours
                // only the opaque pixels.
                notificationButton.getDrawable().setColorFilter(context.getColor(R.color.onBgSecondary), PorterDuff.Mode.SRC_ATOP);
            }

            dialog.dismiss();
            if (listener != null) {
                listener.onClick(program);
            }
        });
        changeTime.setOnClickListener(v1 -> {
                    // Removal happens before the time list opens; the listener is called now and,
                    // if a time is then picked, again from setReminderAlert.
                    ReminderProvider.getInstance().removeReminderFor(program);

                    setReminderAlert(context, v, program, listener);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(program);
                    }
                }
        );
        // Keeps the reminder and skips the listener.
        leaveIt.setOnClickListener(v1 -> dialog.dismiss());
        dialog.show();
    }

    public static void deleteReminder(Context context, TvProgramItem program, DialogInterface.OnClickListener onDeleteConfirmationListerner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(context.getString(R.string.cancel_reminder));

        builder.setPositiveButton(R.string.yes_cancel, (dialog, which) -> {
            // Deletes by the program's notification code through SettingsState, not
            // ReminderProvider, then forwards the same dialog and button to the caller; the
            // listener must be non-null.
            SettingsState.getInstance().deleteProgram(program.getNotificationCode());
            onDeleteConfirmationListerner.onClick(dialog, which);
        });
        builder.setNegativeButton(R.string.keep_it, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public static void numberAlert(final Context context, final Button button, final TvProgramItem program, final ItemClickListener<TvProgramItem> listener) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll = (LinearLayout) li.inflate(R.layout.reminder_dialog, null);

        final NumberPicker np1 = ll.findViewById(R.id.numberPicker1);
        final NumberPicker np2 = ll.findViewById(R.id.numberPicker2);

        // Hours run 0 to 23 and minutes 0 to 59, and neither wheel wraps past its ends.
        np1.setMaxValue(23);
        np2.setValue(+30);
        np2.setMaxValue(59);
        np1.setMinValue(0);
        np2.setMinValue(0);
        np1.setWrapSelectorWheel(false);
        np2.setWrapSelectorWheel(false);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // A null listener on the neutral button just closes the dialog.
        alertBuilder.setNeutralButton(R.string.cancel, null)
                .setTitle(R.string.choose_time)
                .setView(ll)
                .setCancelable(false);

        // Confirm schedules, marks the button with alarm_check, closes, then notifies the
        // listener, in the same order as the fixed rows of setReminderAlert.
        alertBuilder.setPositiveButton(R.string.confirm, (dialog, id) -> {
            // The offset is hours times 60 plus minutes, e.g. 2 h 15 min gives 135, so the largest
            // is 23 × 60 + 59 = 1439.
            ReminderProvider.getInstance().scheduleReminderFor(program, np1.getValue() * 60 + np2.getValue());
            Log.d("requestCodeNum", "" + (np1.getValue() * 60 + np2.getValue()));
            if (button != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.alarm_check), null, null, null);
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(program);
            }
        });

        alertBuilder.create();
        alertBuilder.show();
    }

    public static void showError(Context context, ApiError error) {
        // Network errors get the fixed connection message; every other type gets the API message
        // plus the error's description, if any. error must be non-null.
        if (error.getType() == ApiErrorType.NETWORK) {
            networkAlert(context);
        } else {
            apiAlert(context, error.getDescription());
        }
    }

    public static void showTvOnly(Context context, String tvOnlyType) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // tvOnlyType fills the format placeholder in the tv_only string.
            builder.setTitle(String.format(context.getString(R.string.tv_only), tvOnlyType));
            builder.setNeutralButton(R.string.ok, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    public static void showFutureProgram(Context context, TvProgramItem program, DialogInterface.OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // The title combines the program title with text built from the minute difference
            // between its start and now.
            builder.setTitle(String.format(context.getString(R.string.program_future_reminder_clicked),
                    program.getTitle(),
                    StringUtils.getNotificationText(DateUtils.getMinutesDifference(program.getTimeStartLocalDate(), LocalDateTime.now()))));
            builder.setNeutralButton(R.string.close, (dialog, which) -> dialog.dismiss());
            // Start live runs the caller's listener directly; AlertDialog closes after it.
            builder.setPositiveButton(R.string.start_live, listener);
            // Opens the reminder list with no view and no listener, so no icon changes and no
            // callback fires.
            builder.setNegativeButton(R.string.set_new_reminder, (dialog, which) -> {
                setReminderAlert(context, null, program, null);
            });
            builder.show();
        }
    }

    public static void showFinishedProgram(Context context, TvProgramItem program, DialogInterface.OnClickListener listenerLive, DialogInterface.OnClickListener listenerVod) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            builder.setTitle(String.format(context.getString(R.string.program_finished_reminder_clicked),
                    program.getTitle()));
            builder.setNeutralButton(R.string.close, (dialog, which) -> dialog.dismiss());
            // Live and VOD each run the caller's own listener.
            builder.setPositiveButton(R.string.start_live, listenerLive);
            // The VOD button appears only when the program is playable now; otherwise only close
            // and live are offered.
            if (program.isPlayableNow) {
                builder.setNegativeButton(R.string.start_vod, listenerVod);
            }
            builder.show();
        }
    }

    public static void redAlertTotalBLock(Context context, String title, String message) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // Title and message come straight from the caller; only Ok closes it.
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            builder.show();
        }
    }

    public static void firstRunNeedsInternet(Context context) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // Uses the network error text as title and a first-run explanation as message.
            builder.setTitle(R.string.err_net_message);
            builder.setMessage(R.string.internet_first_run);
            builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            builder.show();
        }
    }

    public static void menuNotAvailable(Context context) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // Fixed texts; not cancelable, so only Ok closes it.
            builder.setTitle(R.string.wait_please);
            builder.setMessage(R.string.menu_first_download_message);
            builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            builder.show();
        }
    }

    public static void deleteAllReminders(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setMessage(R.string.delete_reminders_confirmation);
            // Deletion is left entirely to the caller's listener; this method deletes nothing
            // itself.
            builder.setNegativeButton(R.string.delete, listener);
            builder.setPositiveButton(R.string.keep, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    public static void playbackDataConsumption(Context context, DialogInterface.OnClickListener onPositiveConfirmationListerner) {
        // Uses the default dialog theme and does not check context for null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.mobile_data_playback_warning_header)
                .setMessage(R.string.mobile_data_playback_warning_text)
                .setNegativeButton(R.string.dont_play, (dialog, which) -> {
                })
                .setPositiveButton(R.string.allow, (dialog, which) -> {
                    // Only the allow button reaches the caller; dont_play does nothing beyond the
                    // dialog's own dismissal.
                    onPositiveConfirmationListerner.onClick(dialog, which);
                });

        builder.show();
    }

}
