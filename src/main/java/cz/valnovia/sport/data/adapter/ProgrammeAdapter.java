/*
 * Lists TV programme entries, each row showing start time, duration, titles and a description.
 * From the item's time state (past, now, future), its playability and its variant checks, each row
 * chooses which of the live tag, progress bar, thumbnail, play button, not-playable notice and
 * reminder bell to show. setData copies the list and redraws. A tap on the bell or on a
 * highlighted row goes to the holder's onClick, which offers a reminder dialog for future entries
 * or hands a playable entry to the click listener. ReminderProvider decides the bell icon, and
 * SettingsState preferences decide between the set and change dialogs.
 */
package cz.valnovia.sport.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.databinding.RecyclerviewitemProgramBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.ReminderProvider;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeAdapter extends RecyclerView.Adapter<ProgrammeAdapter.ViewHolder> {

    private List<TvProgramItem> tvProgramItems;

    private ItemClickListener<TvProgramItem> clickListener;
    private final Context context;


    public ProgrammeAdapter(Context context, ItemClickListener<TvProgramItem> clickListener) {
        this.clickListener = clickListener;
        this.tvProgramItems = new ArrayList<>();
        this.context = context;
    }

    public void setData(List<TvProgramItem> items) {
        // Copies the list, so later changes to the caller's list don't alter the rows until
        // setData runs again; passing null throws here.
        this.tvProgramItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RecyclerviewitemProgramBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(tvProgramItems.get(position));
    }

    @Override
    public int getItemCount() {
        if(tvProgramItems == null) {
            return 0;
        } else {
            return tvProgramItems.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and creates a separate holder for every other row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView time;
        TextView duration;
        TextView title;
        TextView suptitle;
        TextView description;
        View background;
        ProgressBar progressBar;
        TextView liveTag;
        ImageButton notificationButton;
        ImageView thumbnail;
        View playableButton;
        View notPlayableInfo;
        TextView notPlayableText;
        Button playButtonThumbnail;

        private TvProgramItem tvProgramItem;

        public ViewHolder(@NonNull RecyclerviewitemProgramBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            time = binding.time;
            suptitle = binding.suptitle;
            description = binding.description;
            duration = binding.duration;
            background = binding.background;
            progressBar = binding.progress;
            liveTag = binding.liveTag;
            notificationButton = binding.notificationButton;
            thumbnail = binding.thumbnail;
            playableButton = binding.playableButton;
            notPlayableInfo = binding.notPlayableInfo;
            notPlayableText = binding.notPlayableText;
            playButtonThumbnail = binding.playButtonThumbnail;

            // The bell and the row background share one onClick, which acts on the item's state
            // rather than on which view was tapped.
            notificationButton.setOnClickListener(this);
            background.setOnClickListener(this);
        }

        private void bind(@NonNull TvProgramItem tvProgramItem) {
            this.tvProgramItem = tvProgramItem;
            Log.d("UEREL", "URL jest: " + tvProgramItem.getImageURL());
            time.setText(tvProgramItem.getTimeStart());
            description.setText(tvProgramItem.getDescription());
           // An empty or missing description collapses its line instead of leaving a blank gap.
           if(TextUtils.isNullOrEmpty(tvProgramItem.getDescription())) {
               description.setVisibility(View.GONE);
           } else {
               description.setVisibility(View.VISIBLE);
           }

            // Duration is inserted into the R.string.duration format resource.
            duration.setText(context.getString(R.string.duration, tvProgramItem.getDuration()));

            title.setText(tvProgramItem.getTitle());
            // Entries without a suptitle show "ČT SPORT" instead.
            if (!TextUtils.isNullOrEmpty(tvProgramItem.getSuptitle())) {
                suptitle.setText(tvProgramItem.getSuptitle());
            } else {
                suptitle.setText("ČT SPORT");
            }

            // Resets these optional views to hidden, transparent and non-clickable before the
            // branches below switch on only what the item needs, so a rebound holder doesn't keep
            // the previous item's look.
            progressBar.setVisibility(View.GONE);
            thumbnail.setVisibility(View.GONE);
            liveTag.setVisibility(View.GONE);
            background.setBackgroundColor(Color.TRANSPARENT);
            background.setClickable(false);
            time.setBackgroundColor(Color.TRANSPARENT);
            playableButton.setVisibility(View.GONE);
            notPlayableInfo.setVisibility(View.GONE);
            playButtonThumbnail.setVisibility(View.GONE);

            // Items playable only on television get the "Pouze v televizi" notice. The bell is
            // hidden for past items, shown for future ones, and otherwise left as it was.
            if(tvProgramItem.varianta8_NOREADY_NOVOD_NOLIVE_CANTPLAY()) {
                notPlayableInfo.setVisibility(View.VISIBLE);
                notPlayableText.setText("Pouze v televizi");
                if(tvProgramItem.isPast()) {
                    notificationButton.setVisibility(View.GONE);
                } else if(tvProgramItem.isFuture()) {
                    notificationButton.setVisibility(View.VISIBLE);
                }


            } else {
                // The branches below are tested in order, and only the first match applies. A
                // running, playable item becomes the highlighted live row: live tag, tinted
                // background and time, clickable background, progress from Utils.getProgress, a
                // Picasso-loaded thumbnail with a placeholder image and play overlay, and no bell.
                if (tvProgramItem.isRightNow() && tvProgramItem.isPlayableNow) {
                    liveTag.setVisibility(View.VISIBLE);
                    background.setBackgroundColor(context.getResources().getColor(R.color.surface));
                    background.setClickable(true);
                    time.setBackgroundColor(context.getResources().getColor(R.color.surface));
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(Utils.getProgress(tvProgramItem));
                    notificationButton.setVisibility(View.GONE);
                    Picasso.get().load(tvProgramItem.imageURL).placeholder(R.drawable.image_placeholder).into(thumbnail);
                    thumbnail.setVisibility(View.VISIBLE);
                    playButtonThumbnail.setVisibility(View.VISIBLE);
                } else if (tvProgramItem.isRightNow() && tvProgramItem.isPlayableNow && tvProgramItem.varianta4_READY_VOD_NOLIVE_NOPREMIERE()) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(Utils.getProgress(tvProgramItem));
                    notificationButton.setVisibility(View.GONE);
                    playableButton.setVisibility(View.VISIBLE);
                } else if (tvProgramItem.isPlayableNow && tvProgramItem.isFuture()) {
                    notificationButton.setVisibility(View.VISIBLE);
                } else if (tvProgramItem.isRightNow() && tvProgramItem.varianta6_NOREADY_VOD_NOLIVE_NOPREMIERE()) {
                    notificationButton.setVisibility(View.GONE);
                    notPlayableInfo.setVisibility(View.VISIBLE);
                    notPlayableText.setText("Lze přehrát po vysílání v televizi");
                } else if (tvProgramItem.isPlayableNow) {
                    background.setBackgroundColor(context.getResources().getColor(R.color.surface));
                    background.setClickable(true);
                    time.setBackgroundColor(context.getResources().getColor(R.color.surface));
                    notificationButton.setVisibility(View.GONE);
                    playableButton.setVisibility(View.VISIBLE);
                } else if (tvProgramItem.isPast()  && (tvProgramItem.varianta2_NOREADY_VOD_LIVE() || tvProgramItem.varianta6_NOREADY_VOD_NOLIVE_NOPREMIERE() || tvProgramItem.varianta7_NOREADY_VOD_NOLIVE_PREMIERE())) {
                    notificationButton.setVisibility(View.GONE);
                    notPlayableInfo.setVisibility(View.VISIBLE);
                    notPlayableText.setText("Video se připravuje");
                } else if (tvProgramItem.varianta1_NOREADY_NOVOD_LIVE()) {
                    notPlayableInfo.setVisibility(View.VISIBLE);
                    notPlayableText.setText("Pouze souběžně s vysíláním");
                } else if (tvProgramItem.expired()) {
                    notificationButton.setVisibility(View.GONE);
                    notPlayableInfo.setVisibility(View.VISIBLE);
                    notPlayableText.setText("Pořad již není možné přehrát");
                }
            }

            // The checked, accent-tinted bell appears only when a reminder is scheduled and the
            // item is still in the future; every other case gets the plain bell in the secondary
            // colour. SRC_ATOP paints the colour over the icon's opaque pixels only.
            if (ReminderProvider.getInstance().isScheduled(tvProgramItem) && tvProgramItem.isFuture()) {
                notificationButton.setImageResource(R.drawable.ic_notification_checked);
                notificationButton.getDrawable().setColorFilter(context.getColor(R.color.accent),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                notificationButton.setImageResource(R.drawable.ic_notification);
                notificationButton.getDrawable().setColorFilter(context.getColor(R.color.onBgSecondary),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }

        @Override
        public void onClick(View v) {
            // A future item opens a reminder dialog: the set dialog when the preferences hold no
            // key equal to the string of its idec's hash code, and the change dialog when they do.
            // Other items go to the click listener only if playable now. Background taps arrive
            // here only on rows that bind made clickable.
            if(tvProgramItem.isFuture()) {
                if(!SettingsState.getInstance().getPreferences(context).contains(String.valueOf(tvProgramItem.getIdec().hashCode()))) {
                    MyAlertDialog.setReminderAlert(context, v, tvProgramItem, null);
                } else {
                    MyAlertDialog.changeAlert(context, v, tvProgramItem, null);
                }
            } else if(tvProgramItem.isPlayableNow){
                clickListener.onClick(tvProgramItem);
            }
        }
    }
}
