/*
 * Feeds a strip of video articles from a SectionViewModel's items LiveData and reports analytics
 * for them. setData installs the caller's view model and starts the first download only when it
 * has no items. loadMore asks for the next batch unless a load is running, and both redraw the
 * whole list when done. Bound rows are registered with a VisibilityTracker and stored with their
 * position in a weak map; when the tracker reports a row visible, its article posts one view
 * event. A tap posts a click event and hands an ArticleVideo built from the article to the
 * listener.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.Article;
import cz.valnovia.sport.data.model.ArticleVideo;
import cz.valnovia.sport.data.model.ImageDefinitionVariant;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.databinding.RecyclerviewitemVideostripeitemBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.analytics.AnalyticsView;
import cz.valnovia.sport.utils.analytics.ItemContentSize;
import cz.valnovia.sport.utils.analytics.ItemContentType;
import cz.valnovia.sport.utils.analytics.ItemListTitle;
import cz.valnovia.sport.utils.analytics.ItemOrigin;
import cz.valnovia.sport.utils.analytics.ItemParams;
import cz.valnovia.sport.utils.analytics.VisibilityTracker;
import cz.valnovia.sport.viewmodel.SectionViewModel;

import java.util.List;
import java.util.WeakHashMap;

public class VideoStripeAdapter extends RecyclerView.Adapter<VideoStripeAdapter.ViewHolder> {

    /**
     * Default instance that setData replaces; getItemCount returns 0 while its items are null.
     */
    SectionViewModel viewModel = new SectionViewModel();
    private final Context context;
    private final ItemClickListener<ArticleVideo> clickListener;
    /**
     * Maps each bound row view to its adapter position. Weak keys let views the RecyclerView drops
     * be collected without explicit removal.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    private final VisibilityTracker mVisibilityTracker;

    public VideoStripeAdapter(Activity context, ItemClickListener<ArticleVideo> clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        mVisibilityTracker = new VisibilityTracker(context);
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> handleVisibleViews(visibleViews));
    }

    /**
     * Runs on each tracker callback and ignores the invisible views. Positions past the current
     * end of items are skipped, and an item already marked tracked is not posted again, so each
     * item object yields at most one view event. The analytics position is 1-based, so the first
     * card posts 1.
     */
    private void handleVisibleViews(final List<View> visibleViews) {
        for (final View view : visibleViews) {
            final Integer position = mViewPositionMap.get(view);
            if (position != null && position >= viewModel.items.getValue().size()) {
                continue;
            }
            SectionFeedItem item = viewModel.items.getValue().get(position);
            if (!item.isTracked()) {
                item.setTracked();
                if (item instanceof Article) {
                    AnalyticsProvider.INSTANCE.postItemView(new AnalyticsView.Item(
                            new ItemParams(
                                    new ItemListTitle.Videostrip(viewModel.getSection().getSectionId()),
                                    ItemOrigin.Redacted,
                                    item.getId(),
                                    item.getTitle(),
                                    position + 1,
                                    ItemContentType.Video,
                                    ItemOrigin.Redacted,
                                ItemContentSize.StandardCard
                            )
                    ));
                }
            }
        }
    }

    public void setData(SectionViewModel viewModel) {
        this.viewModel = viewModel;
        // Only a null or empty items list triggers the download. A view model that already holds
        // items is kept as is, and no change is notified here in that case.
        if (Utils.isNullOrEmpty(viewModel.items.getValue())) {
            this.viewModel.downloadItemsFromLaunch((items, error) -> notifyDataSetChanged());
        }
    }

    public void loadMore() {

        // Skips the request while a load is in progress. The callback redraws the whole list
        // whether or not an error came back.
        if (viewModel == null || viewModel.isLoading.getValue()) return;
        viewModel.loadMore((items, error) -> notifyDataSetChanged());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerviewitemVideostripeitemBinding binding = RecyclerviewitemVideostripeitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SectionFeedItem data = viewModel.items.getValue().get(position);
        // Only Article items are bound and tracked. Any other item leaves the holder unbound and
        // logs an unknown_item Firebase event with the section identifier and item title.
        if (data instanceof Article) {
            Article dataItem = (Article) data;
            holder.bind(dataItem);
            mViewPositionMap.put(holder.itemView, position);
            mVisibilityTracker.addView(holder.itemView, 50);
        }
        else {
            Bundle params = new Bundle();
            params.putString("section_id", viewModel.getSectionIdentifier());
            params.putString("item_title", data.getTitle());
            FirebaseAnalytics.getInstance(context).logEvent("unknown_item", params);
        }
    }

    @Override
    public int getItemCount() {
        if (viewModel.items.getValue() == null) {
            return 0;
        } else {
            return viewModel.items.getValue().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position and every new position gets a fresh one.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView imageView;
        private Article article;

        public ViewHolder(RecyclerviewitemVideostripeitemBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            imageView = binding.image;
            binding.getRoot().setOnClickListener(this);
        }

        private void bind(Article article) {

            this.article = article;
            title.setText(article.getTitle());

            // Picks the image variant suited to a third of the screen width. When none is
            // returned, Picasso gets a null URL and only the placeholder is shown.
            ImageDefinitionVariant variant = article.getImage().setAppropriate(Utils.getScreenWidth(context) / 3.0);
            Picasso.get()
                    .load(variant != null ? variant.getUrl() : null)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageView);
        }

        @Override
        public void onClick(View view) {
            // article stays null for non-Article rows, which were never bound, so taps on them do
            // nothing.
            if (article != null) {
                // The reported position is indexOf(article) + 1 in the current items, e.g. 3 for
                // the third card. indexOf relies on Article.equals and gives 0 if the article is
                // no longer in the list.
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Item(
                        new ItemParams(
                                new ItemListTitle.Videostrip(viewModel.getSection().getSectionId()),
                                ItemOrigin.Redacted,
                                article.getId(),
                                article.getTitle(),
                                viewModel.items.getValue().indexOf(article) + 1,
                                ItemContentType.Video,
                                ItemOrigin.Redacted,
                                ItemContentSize.StandardCard
                        )
                ));
                // The listener receives a new ArticleVideo carrying only the article's video id,
                // title and URL.
                ArticleVideo video = new ArticleVideo();
                video.setId(article.getVideoId());
                video.setTitle(article.getTitle());
                video.setUrl(article.getUrl());
                clickListener.onClick(video);
            }
        }
    }
}
