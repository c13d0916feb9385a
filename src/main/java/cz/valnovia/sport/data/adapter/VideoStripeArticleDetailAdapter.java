/*
 * Shows a list of ArticleVideo items as strip cards with title, duration and image, and passes a
 * tapped card's video to the click listener. The list is whatever setData last stored, and
 * getItemCount and onBindViewHolder read it directly.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.ArticleVideo;
import cz.valnovia.sport.data.model.ImageDefinition;
import cz.valnovia.sport.data.model.ImageDefinitionVariant;
import cz.valnovia.sport.databinding.RecyclerviewitemVideostripeitemBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.utils.Utils;

import java.util.List;

public class VideoStripeArticleDetailAdapter extends RecyclerView.Adapter<VideoStripeArticleDetailAdapter.ViewHolder> {

    private List<ArticleVideo> data;
    private final Context context;
    private final ItemClickListener<ArticleVideo> clickListener;

    public VideoStripeArticleDetailAdapter(Activity context, ItemClickListener<ArticleVideo> clickListener) {
        this.clickListener = clickListener;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and issues no change notification. It must be called
     * before the RecyclerView first asks for the item count, which dereferences data, and any
     * later change needs an explicit notify.
     */
    public void setData(List<ArticleVideo> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerviewitemVideostripeitemBinding binding = RecyclerviewitemVideostripeitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticleVideo dataItem = this.data.get(position);
        holder.bind(dataItem);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView imageView;
        TextView duration;
        private ArticleVideo video;

        public ViewHolder(RecyclerviewitemVideostripeitemBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            imageView = binding.image;
            duration = binding.duration;
            binding.getRoot().setOnClickListener(this);
        }

        private void bind(ArticleVideo video) {
            this.video = video;
            title.setText(video.getTitle());

            // The same item layout serves VideoStripeAdapter, which never touches duration; here
            // duration is set visible on every bind.
            duration.setVisibility(View.VISIBLE);
            duration.setText(video.getDurationSec());

            // setAppropriate picks a variant for a third of the screen width, and getAppropriate
            // reads that choice back. When it is null, no load is issued and the image view keeps
            // whatever it showed before.
            ImageDefinition image = video.getImage();
            image.setAppropriate(Utils.getScreenWidth(context) / 3.0);
            ImageDefinitionVariant choice = image.getAppropriate();

            if (choice != null) {
                Picasso.get()
                        .load(choice.getUrl())
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageView);
            }
        }

        @Override
        public void onClick(View view) {
            // video is the item from the last bind, so the listener gets the same object held in
            // data.
            clickListener.onClick(video);
        }
    }
}
