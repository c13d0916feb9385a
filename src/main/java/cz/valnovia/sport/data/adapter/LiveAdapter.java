/*
 * Shows live channels in a RecyclerView, one row per channel with its current programme. setData
 * swaps in the list and redraws every row. onBindViewHolder hands each channel to the row's
 * ViewHolder, which fills the title, time span, channel label, progress bar and thumbnail from the
 * channel's current programme. The ViewHolder keeps the bound channel so a tap on the row reports
 * that channel to the ItemClickListener.
 */
package cz.valnovia.sport.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.ChannelType;
import cz.valnovia.sport.data.model.LiveChannel;
import cz.valnovia.sport.databinding.RecyclerviewitemLiveBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {

    private final ItemClickListener<LiveChannel> clickListener;
    private final Context context;

    /**
     * Replaced as a whole by setData and may be null, which getItemCount treats as an empty list.
     */
    private List<LiveChannel> programmes;

    public LiveAdapter(Context context, ItemClickListener<LiveChannel> clickListener) {
        this.clickListener = clickListener;
        this.programmes = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    public void setData(List<LiveChannel> programmes) {
        this.programmes = programmes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LiveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveAdapter.ViewHolder(RecyclerviewitemLiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(LiveAdapter.ViewHolder holder, final int position) {
        holder.bind(programmes.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return programmes == null ? 0 : programmes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView time;
        TextView channelName;
        ImageView thumbnail;
        ProgressBar progressBar;
        private LiveChannel channel;

        public ViewHolder(RecyclerviewitemLiveBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            time = binding.time;
            thumbnail = binding.thumbnail;
            channelName = binding.channelName;
            progressBar = binding.progress;
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * Stores the channel for onClick, then fills every view from the channel's current
         * programme.
         */
        private void bind(LiveChannel channel) {
            this.channel = channel;
            title.setText(channel.getCurrentProgram().getTitle());
            time.setText(channel.getCurrentProgram().getTimeSpan());

            // Any type other than SPORT falls to the "Extra" label in the alert colour.
            if (channel.getType() == ChannelType.SPORT) {
                channelName.setText("ČT Sport");
                channelName.setTextColor(ContextCompat.getColor(LiveAdapter.this.context, R.color.accent));
            } else {
                channelName.setText("Extra");
                channelName.setTextColor(ContextCompat.getColor(LiveAdapter.this.context, R.color.alert));
            }

            // The cast truncates the progress value, so 42.9 becomes 42.
            progressBar.setProgress((int)Utils.getProgress(channel.getCurrentProgram()));

            // The placeholder shows until Picasso finishes loading the programme image into the
            // thumbnail.
            Picasso.get().load(channel.getCurrentProgram().getImageUrl()).placeholder(R.drawable.image_placeholder).into(thumbnail);
        }

        @Override
        public void onClick(View view) {
            LiveAdapter.this.clickListener.onClick(channel);
        }
    }
}
