/*
 * Lists TV programme items, each row showing the item's title and a line built from its start time
 * and its time-before value. setData swaps in the list and redraws. onBindViewHolder fills the
 * texts and stores the item in its ViewHolder. Only the row's state icon is clickable, and a tap
 * reports the stored item to the listener.
 */
package cz.valnovia.sport.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.databinding.RecyclerviewitemNotifBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final Context context;

    private List<TvProgramItem> tvProgramItems;
    private ItemClickListener<TvProgramItem> clickListener;

    public NotificationAdapter(Context context, ItemClickListener<TvProgramItem> clickListener) {
        this.clickListener = clickListener;
        this.tvProgramItems = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference itself; a null list shows as zero rows.
     */
    public void setData(List<TvProgramItem> tvProgramItems) {
        this.tvProgramItems = tvProgramItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationAdapter.ViewHolder(RecyclerviewitemNotifBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, final int position) {
        TvProgramItem tvProgramItem = tvProgramItems.get(position);
        // getTime is multiplied by 1000L in long arithmetic before dateString. For example,
        // 3,000,000 times 1000 is 3,000,000,000, which is above Integer.MAX_VALUE (2,147,483,647).
        holder.description.setText(StringUtils.dateString(tvProgramItem.getTime() * 1000L) + ", " + StringUtils.getProgrammeText(tvProgramItem.getTimeBefore()));
        holder.title.setText(tvProgramItem.getTitle());
        holder.bind(tvProgramItem);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return tvProgramItems == null ? 0 : tvProgramItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView description;
        ImageView state;
        private TvProgramItem tvProgramItem;

        public ViewHolder(RecyclerviewitemNotifBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            description = binding.description;
            state = binding.state;
            // Only the state icon gets the listener; taps elsewhere on the row do nothing.
            state.setOnClickListener(this);

        }

        private void bind(TvProgramItem tvProgramItem) {
            this.tvProgramItem = tvProgramItem;
        }

        @Override
        public void onClick(View view) {
            // Reports the item stored by the last bind.
            NotificationAdapter.this.clickListener.onClick(tvProgramItem);
        }
    }

}
