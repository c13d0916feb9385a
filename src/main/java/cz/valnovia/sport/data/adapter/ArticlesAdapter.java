/*
 * Shows a sectioned feed in a RecyclerView: a highlight row first, then article rows, horizontal
 * video stripes and questionnaire cards, plus one extra trailing load-more row. Items come from
 * the inherited items list. onBindViewHolder records each bound view's adapter position in a weak
 * map and registers the view with a VisibilityTracker. The tracker's callback maps visible views
 * back to items and posts one view analytics event per item until resetAnalytics clears the
 * tracked flags. Clicks on articles, videos and questionnaire buttons all go to the single
 * ItemClickListener given to the constructor.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.Article;
import cz.valnovia.sport.data.model.ImageDefinition;
import cz.valnovia.sport.data.model.ImageDefinitionVariant;
import cz.valnovia.sport.data.model.QuestionaryModel;
import cz.valnovia.sport.data.model.QuestionaryModelClickthrough;
import cz.valnovia.sport.data.model.QuestionaryModelClose;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.data.model.VideoList;
import cz.valnovia.sport.databinding.RecyclerviewitemArticleBasicBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticleHighlightBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticleQuestionaryBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemLoadmoreBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemSectionVideostripeBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.ui.MaskedLogoProgress;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.analytics.AnalyticsView;
import cz.valnovia.sport.utils.analytics.ItemContentSize;
import cz.valnovia.sport.utils.analytics.ItemContentType;
import cz.valnovia.sport.utils.analytics.ItemOrigin;
import cz.valnovia.sport.utils.analytics.ItemParams;
import cz.valnovia.sport.utils.analytics.VisibilityTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

// RecyclerView adapter for the article feed: articles, video stripes, questionnaires and a load-more footer.
public class ArticlesAdapter extends PromotableAdapter<SectionFeedItem> {

    private final ItemClickListener<SectionFeedItem> clickListener;
    private final VisibilityTracker mVisibilityTracker;
    /**
     * Maps a row view to the position it was last bound at, so visibility callbacks, which only
     * get views, can find the item. A recycled view is overwritten on rebind, and weak keys let
     * discarded views drop out.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    private final Activity context;

    public ArticlesAdapter(Activity context, ItemClickListener<SectionFeedItem> clickListener) {
        super();
        this.clickListener = clickListener;
        items = new ArrayList<>();
        this.context = context;

        mVisibilityTracker = new VisibilityTracker(context);
        // Only the visible list is used; views going invisible need no handling because reporting
        // is one-shot per item.
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> {
            handleVisibleViews(visibleViews);
        });

    }

    @Override
    public void resetAnalytics() {
        mVisibilityTracker.clearViews();
        for(int i = 0; i < items.size(); i++) {
            items.get(i).setNotTracked();
        }
    }

    @Override
    public void setData(List<SectionFeedItem> newData) {
        // Stored positions refer to the old list, so the map is cleared to stop the tracker from
        // reporting the wrong item for a view that is still on screen.
        super.setData(newData);
        mViewPositionMap.clear();
    }

    private void handleVisibleViews(final List<View> visibleViews) {
        try {
            for (final View view : visibleViews) {
                Integer position = mViewPositionMap.get(view);
                // The bound load-more row also sits in the map, at position items.size(). For
                // example, with 5 items its position is 5, and 5 < 5 fails, so the footer is
                // skipped.
                if (position != null && position < items.size()) {
                    SectionFeedItem item = items.get(position);
                    // filter for items to report
                    if (!item.isTracked() && getAnalyticsTitle() != null) {
                        item.setTracked();
                        if (item instanceof Article) {
                            // The reported rank is 1-based (position + 1). Only the article in
                            // position 0 counts as Highlight, matching the layout getItemViewType
                            // picks for that row.
                            AnalyticsProvider.INSTANCE.postItemView(new AnalyticsView.Item(new ItemParams(getAnalyticsTitle(), ItemOrigin.Default, item.getId(), item.getTitle(), position + 1, ItemContentType.Article, ItemOrigin.Default, position == 0 ? ItemContentSize.Highlight : ItemContentSize.Compact)));
                        } else if (item instanceof VideoList) {
                            AnalyticsProvider.INSTANCE.postItemView(new AnalyticsView.Item(new ItemParams(getAnalyticsTitle(), ItemOrigin.Default, item.getId(), item.getTitle(), position + 1, ItemContentType.Videostrip, ItemOrigin.Default, ItemContentSize.Standard)));
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * numVal is the integer RecyclerView receives as the view type. onCreateViewHolder compares
     * against these values, so they must stay distinct.
     */
    public enum ArticleViewType {
        HIGHLIGHT(0),
        BASIC(1),
        VIDEOSTRIPE(2),
        LOADMORE(3),
        QUESTIONARY(4);

        private int numVal;

        ArticleViewType(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HIGHLIGHT and BASIC both produce ItemViewHolder, only with different layouts. The final
        // else also catches any unknown type as a basic row.
        if (viewType == ArticleViewType.QUESTIONARY.numVal) {
            return new QuestionaryViewHolder(RecyclerviewitemArticleQuestionaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == ArticleViewType.LOADMORE.numVal) {
            return new LoadMoreViewHolder(RecyclerviewitemLoadmoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == ArticleViewType.HIGHLIGHT.numVal) {
            return new ItemViewHolder(RecyclerviewitemArticleHighlightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == ArticleViewType.VIDEOSTRIPE.numVal) {
            return new VideoStripeViewHolder(RecyclerviewitemSectionVideostripeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new ItemViewHolder(RecyclerviewitemArticleBasicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final SectionFeedItem item = items.get(position);
            ((ItemViewHolder) holder).bind(item);
        }
        else if (holder instanceof VideoStripeViewHolder) {
            final VideoList video = (VideoList) items.get(position);
            ((VideoStripeViewHolder) holder).bind(video, position);
        } else if(holder instanceof QuestionaryViewHolder) {
            final QuestionaryModel model = (QuestionaryModel) items.get(position);
            ((QuestionaryViewHolder) holder).bind(model);
        }
        mViewPositionMap.put(holder.itemView, position);
        // The 50 is passed to the tracker unchanged. Adding the same recycled view again on each
        // bind keeps it registered after setData or resetAnalytics.
        mVisibilityTracker.addView(holder.itemView, 50);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked before the footer, so the first row always uses the highlight
        // layout whatever item type sits there.
        if (position == 0) {
            return ArticleViewType.HIGHLIGHT.getNumVal();
        } else if (getItemCount() == 0 || (position == (getItemCount() - 1))) {
            // The last adapter position has no backing item. It is the extra row added by
            // getItemCount.
            return ArticleViewType.LOADMORE.getNumVal();
        } else if (getItemCount() >= position && items.get(position) instanceof QuestionaryModel) {
            return ArticleViewType.QUESTIONARY.getNumVal();
        } else if (items.get(position) instanceof VideoList) {
            return ArticleViewType.VIDEOSTRIPE.getNumVal();
        } else {
            return ArticleViewType.BASIC.getNumVal();
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows no rows at all, not even the load-more footer.
        if (Utils.isNullOrEmpty(items)) {
            return 0;
        }
        // Adds one row past the items for the load-more footer. For example, 10 items give a count
        // of 11, and position 10 is LOADMORE.
        return items.size() + 1; // include loading
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerviewitemArticleBasicBinding basicBinding;
        private SectionFeedItem item;

        TextView title;
        TextView time;
        ImageView imageView;
        ImageView videoFlag;
        TextView section;

        public ItemViewHolder(RecyclerviewitemArticleHighlightBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            title = binding.title;
            time = binding.time;
            imageView = binding.image;
            videoFlag = binding.videoFlag;
            section = binding.section;
        }

        public ItemViewHolder(RecyclerviewitemArticleBasicBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            title = binding.title;
            time = binding.time;
            imageView = binding.image;
            videoFlag = binding.videoFlag;
            section = binding.section;
        }

        /**
         * Only Article items update the views. A recycled holder bound to another item type keeps
         * its previous content.
         */
        private void bind(SectionFeedItem item) {
            this.item = item;

            if (item instanceof Article) {
                Article article = (Article) item;
                title.setText(article.getTitle());
                time.setText(article.getFormattedTimeInfo().toUpperCase());
                videoFlag.setVisibility(article.getHasVideo() ? View.VISIBLE : View.GONE);
                section.setText(article.getSectionFromUrl());

                ImageDefinition imageDef = article.getImage();
                // Requests an image variant about a third of the screen width. For example, a
                // 1080-pixel-wide screen asks for 360.0. No load happens when no variant is
                // chosen.
                imageDef.setAppropriate(Utils.getScreenWidth(context)/3.0);
                ImageDefinitionVariant imageVariant = imageDef.getAppropriate();
                if (imageVariant != null) {
                    Picasso.get()
                            .load(imageVariant.getUrl())
                            .placeholder(R.drawable.image_placeholder_small)
                            .into(imageView);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks on rows whose item is not an Article are ignored.
            if(item instanceof Article) {
                clickListener.onClick(item);
            }
        }
    }

    public class QuestionaryViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        TextView messageText;
        View closeButton;
        Button submitButton;

        public QuestionaryViewHolder(RecyclerviewitemArticleQuestionaryBinding binding) {
            super(binding.getRoot());
            headerText = binding.questionaryHeader;
            messageText = binding.questionaryText;
            closeButton = binding.questionaryClose;
            submitButton = binding.questionaryButton;
        }

        /**
         * Listeners are replaced on every bind so they capture the current model. The model is
         * wrapped in distinct click-through and close types so the shared listener can tell the
         * two actions apart.
         */
        public void bind(QuestionaryModel model) {
            headerText.setText(model.getTitle());
            messageText.setText(model.getMessage());
            submitButton.setText(model.getButtonText());
            submitButton.setOnClickListener((button)-> {
                clickListener.onClick(new QuestionaryModelClickthrough(model));
            });
            closeButton.setOnClickListener((button)-> {
                clickListener.onClick(new QuestionaryModelClose(model));
            });
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        MaskedLogoProgress progressBar;

        public LoadMoreViewHolder(RecyclerviewitemLoadmoreBinding binding) {
            super(binding.getRoot());
            progressBar = binding.progressBar;
        }
    }

    public class VideoStripeViewHolder extends RecyclerView.ViewHolder {

        private VideoStripeAdapter adapter;
        private VideoList item;

        RecyclerView recyclerView;
        TextView title;

        public VideoStripeViewHolder(RecyclerviewitemSectionVideostripeBinding binding) {
            super(binding.getRoot());
            this.recyclerView = binding.recyclerView;
            this.title = binding.title;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is still null at construction time. The real VideoStripeAdapter is
            // attached in bind.
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // A positive direction asks whether the strip can scroll further toward its
                    // end. When it cannot, the next page of videos is requested.
                    if (!recyclerView.canScrollHorizontally(66)) {
                        loadMore();
                    }
                }
            });
        }

        private void loadMore() {
            // Scroll events can arrive before the first bind, when there is no adapter yet.
            if (adapter == null)
                return;
            adapter.loadMore();
        }

        private void bind(VideoList item, int pos) {
            this.item = item;
            // A fresh inner adapter is built on each bind, so the click lambda captures this
            // VideoList and its position.
            adapter = new VideoStripeAdapter(context, (video) -> {
                // The clicked flag on the VideoList limits the stripe's click analytics event to
                // its first video click. Every click is still forwarded to the listener.
                if(!item.clicked) {
                    item.clicked = true;
                    AnalyticsProvider.INSTANCE.postItemClick(
                            new AnalyticsClick.Item(
                                    new ItemParams(getAnalyticsTitle(), ItemOrigin.Default,
                                            item.getSection(), item.getTitle(), pos + 1,
                                            ItemContentType.Videostrip, ItemOrigin.Default,
                                            ItemContentSize.Standard)));
                }
                ArticlesAdapter.this.clickListener.onClick(video);
            });
            title.setText(item.getTitle());
            recyclerView.setAdapter(adapter);
            adapter.setData(item.getViewModel());
            // When the stripe itself has not been reported yet, for example after resetAnalytics,
            // all of its videos are marked untracked too, so they are reported again along with
            // it.
            if(!item.isTracked()) {
                for(int i = 0; i < item.getViewModel().items.getValue().size(); i++) {
                    item.getViewModel().items.getValue().get(i).setNotTracked();
                }
            }
        }
    }
}
