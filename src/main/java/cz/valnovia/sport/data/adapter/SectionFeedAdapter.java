/*
 * Drives a RecyclerView section feed in which position 0 uses the highlight layout, the extra last
 * position is a load-more footer, and every other position picks its layout from the item's class.
 * On each bind the holder's view is mapped to its position and registered with a
 * VisibilityTracker. The tracker's callback maps visible views back to items and posts an
 * analytics view event for an item only while it is not yet marked tracked; resetAnalytics clears
 * those marks. Clicks are forwarded to the ItemClickListener. Video strips nest a horizontal
 * VideoStripeAdapter that asks for more videos when scrolled to its right end.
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
import cz.valnovia.sport.data.model.HtmlWidget;
import cz.valnovia.sport.data.model.ImageDefinition;
import cz.valnovia.sport.data.model.ImageDefinitionVariant;
import cz.valnovia.sport.data.model.QuestionaryModel;
import cz.valnovia.sport.data.model.QuestionaryModelClickthrough;
import cz.valnovia.sport.data.model.QuestionaryModelClose;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.data.model.VideoList;
import cz.valnovia.sport.databinding.RecyclerviewWidgetItemBinding;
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

public class SectionFeedAdapter extends PromotableAdapter<SectionFeedItem> {

    private final Activity context;
    private final VisibilityTracker mVisibilityTracker;
    /**
     * Keyed by recycled item views and holding the position each view was last bound to, so
     * tracker callbacks, which only report views, can be turned back into items; weak keys let
     * discarded views drop out.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    private final ItemClickListener<SectionFeedItem> clickListener;

    /**
     * The numeric values are the view type ids that getItemViewType returns and onCreateViewHolder
     * compares against.
     */
    public enum FeedItemViewType {

        HIGHLIGHT(0),
        BASIC(1),
        VIDEOSTRIPE(2),
        LOADMORE(3),
        QUESTIONARY(4),
        HTML_WIDGET(5);

        private int numVal;

        FeedItemViewType(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }
    }

    public SectionFeedAdapter(Activity context, ItemClickListener<SectionFeedItem> clickListener) {
        super();
        this.clickListener = clickListener;
        items = new ArrayList<>();
        this.context = context;
        mVisibilityTracker = new VisibilityTracker(context);
        // Only the visible list is used; views reported as invisible are ignored.
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> handleVisibleViews(visibleViews));
    }

    @Override
    public void resetAnalytics() {
        mVisibilityTracker.clearViews();
        for (int i = 0; i < items.size(); i++)
            items.get(i).setNotTracked();
    }

    @Override
    public void setData(List<SectionFeedItem> list) {
        super.setData(list);
        // Bound positions refer to the old list and could point at different items after the swap,
        // so the whole map is dropped.
        mViewPositionMap.clear();
    }

    /**
     * Items are marked tracked only while an analytics title exists, so with a null title nothing
     * is marked and they can be reported later. Positions are sent one-based: an Article at
     * position 0 goes out as Highlight size with index 1, any other as Compact. Items that are
     * neither Article nor VideoList are marked tracked without an event, and any exception is only
     * printed.
     */
    private void handleVisibleViews(List<View> visibleViews){
        try{
            for (View view : visibleViews) {
                Integer position = mViewPositionMap.get(view);
                // The footer's position equals items.size(), so footer views fail this check, as
                // do positions left stale by a shorter list.
                if (position != null && position < items.size()) {
                    // The position may be no longer valid
                    SectionFeedItem item = items.get(position);
                    if (!item.isTracked()) {
                        if (getAnalyticsTitle() != null) {
                            item.setTracked();
                            if (item instanceof Article)
                                AnalyticsProvider.INSTANCE.postItemView(new AnalyticsView.Item(new ItemParams(getAnalyticsTitle(), ItemOrigin.Default, item.getId(), item.getTitle(), position + 1, ItemContentType.Article, ItemOrigin.Default, (position == 0) ? ItemContentSize.Highlight : ItemContentSize.Compact)));
                            else if (item instanceof VideoList)
                                AnalyticsProvider.INSTANCE.postItemView(new AnalyticsView.Item(new ItemParams(getAnalyticsTitle(), ItemOrigin.Default, item.getId(), item.getTitle(), position + 1, ItemContentType.Videostrip, ItemOrigin.Default, ItemContentSize.Standard)));
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any id not matched here, including BASIC, falls through to the basic article layout.
        if (viewType == FeedItemViewType.QUESTIONARY.getNumVal())
            return new QuestionaryViewHolder(RecyclerviewitemArticleQuestionaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else if(viewType == FeedItemViewType.LOADMORE.getNumVal())
            return new LoadMoreViewHolder(RecyclerviewitemLoadmoreBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        else if(viewType == FeedItemViewType.HIGHLIGHT.getNumVal())
            return new ArticleViewHolder(RecyclerviewitemArticleHighlightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else if(viewType == FeedItemViewType.VIDEOSTRIPE.getNumVal())
            return new VideoStripeViewHolder(RecyclerviewitemSectionVideostripeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else if(viewType == FeedItemViewType.HTML_WIDGET.getNumVal())
            return new HtmlWidgetViewHolder(RecyclerviewWidgetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else
            return new ArticleViewHolder(RecyclerviewitemArticleBasicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is bound without touching items, because its position equals items.size() and
        // would be out of range.
        if(holder instanceof ArticleViewHolder) {
            SectionFeedItem item = items.get(position);
            ((ArticleViewHolder) holder).bind(item);
        }
        else if(holder instanceof VideoStripeViewHolder) {
            VideoList item = items.get(position);
            ((VideoStripeViewHolder)holder).bind(item,position);
        }
        else if(holder instanceof QuestionaryViewHolder) {
            QuestionaryModel item = items.get(position);
            ((QuestionaryViewHolder) holder).bind(item);
        }
        else if(holder instanceof HtmlWidgetViewHolder) {
            HtmlWidget item = items.get(position);
            ((HtmlWidgetViewHolder) holder).bind(item);
        }
        else if(holder instanceof LoadMoreViewHolder){
            ((LoadMoreViewHolder) holder).bind(this.isLoading);
        }
        // Every holder, footer included, is mapped and handed to the tracker with the value 50, so
        // a recycled view's entry is overwritten with its newest position.
        mViewPositionMap.put(holder.itemView, position);
        mVisibilityTracker.addView(holder.itemView, 50);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the highlight slot whatever class the item has. For example, with 5 items
        // getItemCount is 6: position 0 is highlight, 5 is load-more, and 1 to 4 are chosen by
        // class.
        if(position == 0) {
            return FeedItemViewType.HIGHLIGHT.getNumVal();
        }
        else if(getItemCount() == 0 || position == getItemCount() -1){
            return  FeedItemViewType.LOADMORE.getNumVal();
        } else if(getItemCount() >= position && items.get(position) instanceof QuestionaryModel){
            return FeedItemViewType.QUESTIONARY.getNumVal();
        }
        else if(items.get(position) instanceof VideoList){
            return FeedItemViewType.VIDEOSTRIPE.getNumVal();
        }
        else if(items.get(position) instanceof HtmlWidget){
            return FeedItemViewType.HTML_WIDGET.getNumVal();
        }
        else{
            return FeedItemViewType.BASIC.getNumVal();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even the footer; otherwise one extra slot
        // is added for the footer.
        if(Utils.isNullOrEmpty(items)) return 0;
        return items.size() + 1;
    }

    /**
     * Two constructors accept the highlight and basic bindings and copy the same view references,
     * so bind and onClick work the same for both layouts.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView time;
        ImageView imageView;
        ImageView videoFlag;
        TextView section;
        private SectionFeedItem item;
        private RecyclerviewitemArticleBasicBinding basicBinding;

        public ArticleViewHolder(RecyclerviewitemArticleHighlightBinding highlightBinding) {
            super(highlightBinding.getRoot());
            highlightBinding.getRoot().setOnClickListener(this);
            title = highlightBinding.title;
            time = highlightBinding.time;
            imageView = highlightBinding.image;
            videoFlag = highlightBinding.videoFlag;
            section = highlightBinding.section;
        }

        public ArticleViewHolder(RecyclerviewitemArticleBasicBinding basicBinding) {
            super(basicBinding.getRoot());
            basicBinding.getRoot().setOnClickListener(this);
            title = basicBinding.title;
            time = basicBinding.time;
            imageView = basicBinding.image;
            videoFlag = basicBinding.videoFlag;
            section = basicBinding.section;
        }

        private void bind(SectionFeedItem item) {
            // The item is kept for onClick; only Article content is written into the views.
            this.item = item;
            if(item instanceof Article) {
                Article article = (Article) item;
                title.setText(article.getTitle());
                time.setText(article.getFormattedTimeInfo().toUpperCase());
                videoFlag.setVisibility(article.getHasVideo() ? View.VISIBLE : View.GONE);
                section.setText(article.getSectionFromUrl());
                ImageDefinition imageDefinitions = article.getImage();
                // The image variant is chosen for a third of the screen width, e.g. 1080 px gives
                // 360.0; when no variant fits, Picasso is not called.
                imageDefinitions.setAppropriate(Utils.getScreenWidth(context)/3.0);
                ImageDefinitionVariant appropriateImg = imageDefinitions.getAppropriate();
                if (appropriateImg != null) {
                    Picasso.get().load(appropriateImg.getUrl())
                            .placeholder(R.drawable.image_placeholder_small )
                            .into(imageView);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Only Article items are forwarded on click.
            if (item instanceof Article)
                clickListener.onClick(item);
        }
    }

    /**
     * Shows one VideoList as a titled horizontal strip backed by its own adapter, which is
     * replaced on every bind.
     */
    public class VideoStripeViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView title;
        private VideoStripeAdapter adapter;
        private VideoList item;

        public VideoStripeViewHolder(RecyclerviewitemSectionVideostripeBinding videostripeBinding) {
            super(videostripeBinding.getRoot());
            this.recyclerView = videostripeBinding.recyclerView;
            this.title = videostripeBinding.title;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setItemViewCacheSize(10);
            // The adapter field is still null at this point; bind creates the real adapter and
            // sets it.
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Fires on every scroll state change while the strip cannot move further
                    // right, so repeated settles at the end can request more more than once.
                    if (!recyclerView.canScrollHorizontally(View.FOCUS_RIGHT)) {
                        loadMore();
                    }
                }
            });
        }

        private void loadMore(){
            // Scrolling before the first bind has no adapter to load into.
            if(adapter == null) return;
            adapter.loadMore();
        }

        private void bind(VideoList item, int position) {
            this.item = item;
            // The click callback captures this item and the bind-time position; the strip click
            // event is posted once per VideoList thanks to its clicked flag, while every video
            // click still reaches the listener.
            adapter = new VideoStripeAdapter(context, (video) -> {
                if(!item.clicked) {
                    item.clicked = true;
                    AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Item(new ItemParams(getAnalyticsTitle(), ItemOrigin.Default, item.getSection(), item.getTitle(), position + 1, ItemContentType.Videostrip, ItemOrigin.Default, ItemContentSize.Standard)));
                }
                clickListener.onClick(video);
            });
            title.setText(item.getTitle());
            recyclerView.setAdapter(adapter);
            adapter.setData(item.getViewModel());
            // While the strip itself has not been reported, its videos' tracked flags are cleared
            // so the nested adapter can report them again.
            if(!item.isTracked())
                for (int i = 0; i < item.getViewModel().items.getValue().size(); i++) {
                    item.getViewModel().items.getValue().get(i).setNotTracked();
                }
        }

    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        MaskedLogoProgress progressBar;

        public LoadMoreViewHolder(RecyclerviewitemLoadmoreBinding binding) {
            super(binding.getRoot());
            this.progressBar = binding.progressBar;
        }

        private void bind(boolean isLoading) {
            // The progress indicator is shown only while the adapter's isLoading flag is set.
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

    }


    public class QuestionaryViewHolder extends RecyclerView.ViewHolder{

        TextView headerText;
        TextView messageText;
        View closeButton;
        Button submitButton;

        public QuestionaryViewHolder(RecyclerviewitemArticleQuestionaryBinding binding) {
            super(binding.getRoot());
            this.headerText = binding.questionaryHeader;
            this.messageText = binding.questionaryText;
            this.closeButton = binding.questionaryClose;
            this.submitButton = binding.questionaryButton;
        }

        /**
         * Listeners are reattached on each bind so they capture the current model; wrapping it in
         * clickthrough and close objects lets one listener tell the two actions apart.
         */
        public void bind(QuestionaryModel model) {
            headerText.setText(model.getTitle());
            messageText.setText(model.getMessage());
            submitButton.setText(model.getButtonText());
            submitButton.setOnClickListener(view -> {
                clickListener.onClick(new QuestionaryModelClickthrough(model));
            });
            closeButton.setOnClickListener(view -> {
                clickListener.onClick(new QuestionaryModelClose(model));
            });
        }
    }

    public class HtmlWidgetViewHolder extends RecyclerView.ViewHolder{

        Button openButton;

        public HtmlWidgetViewHolder(RecyclerviewWidgetItemBinding binding) {
            super(binding.getRoot());
            this.openButton = binding.openButton;
        }

        public void bind(HtmlWidget widget) {
            // The listener receives the widget itself, not a wrapper, and the button label is
            // shown in upper case.
            openButton.setText(widget.getButtonText().toUpperCase());
            openButton.setOnClickListener(view -> {
                clickListener.onClick(widget);
            });
        }
    }
}
