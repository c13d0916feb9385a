/*
 * Shows one article as a single scrolling list of mixed rows. setData flattens an ArticleDetail
 * into `items`, which holds a placeholder for the intro, optional picture credits, the perex, the
 * video list, the ordered content, the source, and a subheader followed by related articles.
 * getItemViewType maps each entry's runtime type to a DetailViewType number, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder dispatches on the holder's class.
 * getItemCount works out the count again from `detail` instead of using items.size(), so it must
 * apply the same inclusion rules as setData. Related rows are tracked for one-time analytics, and
 * binding the last row can report the article as read and schedule an in-app review prompt.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.squareup.picasso.Picasso;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.YoutubeActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.ArticleDetailContentFacebook;
import cz.valnovia.sport.data.model.ArticleDetailContentInfoBox;
import cz.valnovia.sport.data.model.ArticleDetailContentItem;
import cz.valnovia.sport.data.model.ArticleDetailContentItemCommon;
import cz.valnovia.sport.data.model.ArticleDetailContentOther;
import cz.valnovia.sport.data.model.ArticleDetailContentText;
import cz.valnovia.sport.data.model.ArticleDetailContentTwitter;
import cz.valnovia.sport.data.model.ArticleDetailContentYoutube;
import cz.valnovia.sport.data.model.ArticleSection;
import cz.valnovia.sport.data.model.ArticleVideo;
import cz.valnovia.sport.data.model.ImageDefinition;
import cz.valnovia.sport.data.model.ImageDefinitionVariant;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailInfoboxContentBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailIntroBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailOtherContentBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailPicturenoteBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailRelatedBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailSourceBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailTextBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailTextBoldBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailTextSubheaderBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailVideoBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailVideostripeBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailWebviewHolderBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemArticledetailYoutubeBinding;
import cz.valnovia.sport.ui.ArticleDetailClickListener;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.analytics.AnalyticsView;
import cz.valnovia.sport.utils.analytics.ItemContentSize;
import cz.valnovia.sport.utils.analytics.ItemContentType;
import cz.valnovia.sport.utils.analytics.ItemListTitle;
import cz.valnovia.sport.utils.analytics.ItemOrigin;
import cz.valnovia.sport.utils.analytics.ItemParams;
import cz.valnovia.sport.utils.analytics.VisibilityTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.threeten.bp.LocalDateTime;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @VisibleForTesting
    protected List<Object> items;
    @VisibleForTesting
    protected ArticleDetail detail;

    private final ArticleDetailClickListener clickListener;
    private final Activity context;
    private final ReviewManager manager;
    /**
     * Filled only when the review-flow request in the constructor succeeds. While it is null, the
     * review prompt at the end of the list is skipped.
     */
    private ReviewInfo reviewInfo;

    private boolean videoExpanded;

    private final VisibilityTracker mVisibilityTracker;
    /**
     * Maps each bound related-row view to the adapter position it last showed. A recycled view is
     * simply overwritten on its next bind, and weak keys let views that are no longer referenced
     * drop out.
     */
    private final WeakHashMap<View,Integer> mViewPositionMap = new WeakHashMap<>();

    /**
     * Captured when the adapter is built, not in setData, so read time counts from adapter
     * creation.
     */
    private final Date enterTimestamp = new Date();

    /**
     * Keeps onArticleRead to at most one call for the life of this adapter.
     */
    private boolean articleReadReported = false;

    public DetailAdapter(Activity context, ArticleDetailClickListener listener) {
        this.clickListener = listener;
        this.context = context;
        manager = ReviewManagerFactory.create(context);
        // Requested up front so that a ReviewInfo is usually ready by the time the reader reaches
        // the last row.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            }
        });

        mVisibilityTracker = new VisibilityTracker(context);
        // The tracker reports both visible and invisible views, but only the visible ones are
        // acted on.
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> {
            handleVisibleViews(visibleViews);
        });
    }

    /**
     * Turns visible views back into related articles through mViewPositionMap, then uses the
     * isTracked flag on each article so the same article is posted once even if it scrolls in and
     * out repeatedly.
     */
    private void handleVisibleViews(List<View> visibleViews) {
        // reports each visible related article to analytics only once
        for (View view : visibleViews) {
            // Relies on onBindViewHolder putting a view into the map before handing it to the
            // tracker. The stored position can point at a non-related row after setData rebuilds
            // the list, in which case getRelatedAt yields null and the view is skipped.
            int position = mViewPositionMap.get(view);
            ArticleDetail detail = getRelatedAt(position);
            if (detail != null && !detail.isTracked()) {
                detail.setTracked();
                // The list rank is 1-based within the related items, so the third related article
                // is reported with rank 3.
                AnalyticsProvider.INSTANCE.postItemView(
                        new AnalyticsView.Item(
                                new ItemParams(new ItemListTitle.ArticleRelated(), ItemOrigin.Redacted, detail.getId(), detail.getTitle(), this.detail.getRelatedItems().indexOf(detail) + 1, ItemContentType.Article, ItemOrigin.Redacted, ItemContentSize.Title))
                );
            }
        }
    }

    /**
     * Rebuilds the whole row list from the article and refreshes everything with
     * notifyDataSetChanged. The order of additions here defines positions, and the conditions must
     * stay in step with getItemCount or the adapter will report a wrong row count.
     */
    public void setData(ArticleDetail item) {
        this.detail = item;

        //init data array
        items = new ArrayList<>();

        //first item is Intro
        items.add(new Object());

        // A credits row is added only if the main image exists and has at least one of author,
        // title or source. getItemCount repeats this exact test.
        if (item.getMainImage() != null && (item.getMainImage().getAuthor() != null || item.getMainImage().getTitle() != null || item.getMainImage().getSource() != null)) {
            items.add(item.getMainImage());
        }

        //section teaser(perex)
        items.add(new TextRow(item.getPerex(), TextType.BOLD));

        //video items
        if (item.getVideoItems().size() > 0) {
            // The whole video list goes in as one entry. A list of size 1 becomes a VIDEO row and
            // a larger list becomes a horizontal VIDEOSTRIPE row.
            items.add(item.getVideoItems());
        }

        //article content items
        List<ArticleDetailContentItemCommon> orderedContent = item.getOrderedContent();
        items.addAll(orderedContent);
        // Embedded items are initialised with the activity here, before any row is bound, so their
        // WebViews or embed data exist when the holders ask for them.
        for (ArticleDetailContentItemCommon i : orderedContent) {
            if (i instanceof ArticleDetailContentTwitter) {
                ((ArticleDetailContentTwitter) i).init(context);
            } else if (i instanceof ArticleDetailContentYoutube) {
                ((ArticleDetailContentYoutube) i).init(context);
            } else if (i instanceof ArticleDetailContentFacebook) {
                ((ArticleDetailContentFacebook) i).init(context);
            }
        }

        //source
        if (!TextUtils.isNullOrEmpty(item.getSource())) {
            // The row's text is not shown directly; ContentSourceItemHolder rebuilds its label
            // from detail.getSource().
            items.add(new TextRow(item.getSource(), TextType.SOURCE));
        }

        //related articles
        if (Utils.notEmpty(item.getRelatedItems())) {
            // The subheader row and the related articles are added together, which is why
            // getItemCount adds one extra row on top of the related count.
            items.add(new TextRow(context.getString(R.string.related_articles), TextType.SUBHEADER));
            items.addAll(item.getRelatedItems());
        }

        //refresh to show
        notifyDataSetChanged();
    }

    /*
    Method for viewholder creation
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each DetailViewType number gets its own holder and layout. PEREX, SUBHEADER and the
        // fallback share ContentTextItemHolder with different bindings, and any number not matched
        // here gets the plain text layout.
        if (viewType == DetailViewType.INTRO.numVal) {
            return new IntroItemHolder(RecyclerviewitemArticledetailIntroBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.PICTURE_NOTE.numVal) {
            return new ContentPictureNoteItemHolder(RecyclerviewitemArticledetailPicturenoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.VIDEOSTRIPE.numVal) {
            return new VideoStripeViewHolder(RecyclerviewitemArticledetailVideostripeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.VIDEO.numVal) {
            return new VideoItemHolder(RecyclerviewitemArticledetailVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.RELATED.numVal) {
            return new RelatedItemHolder(RecyclerviewitemArticledetailRelatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.CONTENT_OTHER.numVal) {
            return new ContentOtherItemHolder(RecyclerviewitemArticledetailOtherContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.CONTENT_INFOBOX.numVal) {
            return new ContentInfoBoxHolder(RecyclerviewitemArticledetailInfoboxContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.PEREX.numVal) {
            return new ContentTextItemHolder(RecyclerviewitemArticledetailTextBoldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.SUBHEADER.numVal) {
            return new ContentTextItemHolder(RecyclerviewitemArticledetailTextSubheaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.SOURCE.numVal) {
            return new ContentSourceItemHolder(RecyclerviewitemArticledetailSourceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.CONTENT_TWITTER.numVal) {
            return new ContentTwitterHolder(RecyclerviewitemArticledetailWebviewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.CONTENT_YOUTUBE.numVal) {
            return new ContentYoutubeHolder(RecyclerviewitemArticledetailYoutubeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }else if (viewType == DetailViewType.CONTENT_FACEBOOK.numVal) {
            // Uses the same layout as the Twitter row but inflates it without a binding class,
            // because ContentFacebookHolder takes a raw View.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_articledetail_webview_holder, parent, false);
            return new ContentFacebookHolder(v);

        }
        else {//content text
            return new ContentTextItemHolder(RecyclerviewitemArticledetailTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /*
    Bind data to viewholder based on view type
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's class rather than the view type, using the typed accessors
        // below to fetch the entry at this position.
        if (holder instanceof IntroItemHolder) {
            ((IntroItemHolder) holder).bind(this.detail);

        }else if (holder instanceof VideoItemHolder) {
            ((VideoItemHolder) holder).bind((ArticleVideo) detail.getVideoItems().get(0));

        }else if (holder instanceof ContentPictureNoteItemHolder) {
            ((ContentPictureNoteItemHolder) holder).bind(getPictureForNoteAt(position));

        }else if (holder instanceof ContentOtherItemHolder) {
            ((ContentOtherItemHolder) holder).bind(getOtherAt(position));

        }else if (holder instanceof ContentInfoBoxHolder) {
            ((ContentInfoBoxHolder) holder).bind(getInfoboxAt(position));

        }else if (holder instanceof ContentTwitterHolder) {
            ((ContentTwitterHolder) holder).bind(getTwitterAt(position));

        }else if (holder instanceof ContentYoutubeHolder) {
            ((ContentYoutubeHolder) holder).bind(getYoutubeAt(position));

        }else if (holder instanceof ContentFacebookHolder) {
            ((ContentFacebookHolder) holder).bind(getFacebookAt(position));

        }else if (holder instanceof ContentSourceItemHolder) {
            ((ContentSourceItemHolder) holder).bind(this.detail);

        }else if (holder instanceof RelatedItemHolder) {
            // Related rows are the only ones registered for visibility tracking. The view's
            // position is stored before addView so handleVisibleViews can resolve it.
            ArticleDetail relatedItem = getRelatedAt(position);
            ((RelatedItemHolder) holder).bind(relatedItem);

            // Visibility tracking
            mViewPositionMap.put(holder.itemView, position);
            mVisibilityTracker.addView(holder.itemView, 50);

            // True when the row being bound is the last one. Because this test sits inside the
            // related branch, it only fires for articles whose list ends in related items.
            if(items.size() == position + 1){
                // Whole seconds since the adapter was created; integer division truncates, so 29
                // 999 ms gives 29 and does not yet count as read.
                long articleReadDuration = (new Date().getTime() - enterTimestamp.getTime()) / 1000L;
                if (articleReadDuration >= 30 && !articleReadReported) {
                    articleReadReported = true;
                    clickListener.onArticleRead(detail);
                }
                //Add ratedialog
                if(reviewInfo != null && SettingsState.getInstance().displayRateDialog()){
                    SettingsState.getInstance().setRateDialogLastDisplay(LocalDateTime.now());
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Posted on the main looper with a 2000 ms delay, so the prompt appears two
                    // seconds after the last row binds.
                    handler.postDelayed(() -> {
                        Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
                        flow.addOnCompleteListener(task -> {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                        });
                    }, 2000);
                }
            }

        }else if (holder instanceof ContentTextItemHolder) {
            // This holder serves both TextRow entries (perex, subheader) and
            // ArticleDetailContentText. For any other entry type it sets no text.
            if (items.get(position) instanceof TextRow) {
                ((ContentTextItemHolder) holder).bind(((TextRow) items.get(position)).text);
            }
            else if (items.get(position) instanceof ArticleDetailContentText) {
                ((ContentTextItemHolder) holder).bind(((ArticleDetailContentText) items.get(position)).getText());
            }

        }else if (holder instanceof VideoStripeViewHolder) {
            ((VideoStripeViewHolder) holder).bind(this.detail.getVideoItems(), position);
        }
    }

    /*
    Returns video detail on given position
     */
    private ArticleVideo getVideoAt(int position) {
        // Returns null when the entry is not an ArticleVideo, which lets getItemViewType use it as
        // a type test.
        Object obj = items.get(position);
        return obj instanceof ArticleVideo ? (ArticleVideo) obj : null;
    }

    /*
    Returns detail item on picture note with given position
     */
    private ArticleDetail.ArticleDetailGalleryItem getPictureForNoteAt(int position) {
        // Null unless the entry is a gallery item, as for the main-image credits row added in
        // setData.
        Object obj = items.get(position);
        return obj instanceof ArticleDetail.ArticleDetailGalleryItem ? (ArticleDetail.ArticleDetailGalleryItem) obj : null;
    }

    /*
    Returns detail of related item on given position
     */
    private ArticleDetail getRelatedAt(int position) {
        // Null for any non-related row; both handleVisibleViews and getItemViewType rely on that.
        Object obj = items.get(position);
        return obj instanceof ArticleDetail ? (ArticleDetail) obj : null;
    }

    /*
    Returns detail of content item on given position
     */
    private ArticleDetailContentItem getContentAt(int position) {
        Object obj = items.get(position);
        return obj instanceof ArticleDetailContentItem ? (ArticleDetailContentItem) obj : null;
    }

    /*
    Returns detail of other content item on given position
     */
    private ArticleDetailContentOther getOtherAt(int position) {
        // Each of these accessors casts only after an instanceof check and otherwise returns null.
        Object obj = items.get(position);
        return obj instanceof ArticleDetailContentOther ? (ArticleDetailContentOther) obj : null;
    }

    /*
    Returns detail of infobox item on given position
     */
    private ArticleDetailContentInfoBox getInfoboxAt(int position) {
        Object obj = items.get(position);
        return obj instanceof ArticleDetailContentInfoBox ? (ArticleDetailContentInfoBox) obj : null;
    }

    /*
    Returns detail of tweet item on given position
     */
    private ArticleDetailContentTwitter getTwitterAt(int position) {
        Object obj = items.get(position);
        return obj instanceof ArticleDetailContentTwitter ? (ArticleDetailContentTwitter) obj : null;
    }

    /*
    Returns detail of youtube item on given position
     */
    private ArticleDetailContentYoutube getYoutubeAt(int position) {
        Object obj = items.get(position);
        return obj instanceof ArticleDetailContentYoutube ? (ArticleDetailContentYoutube) obj : null;
    }

    /*
    Returns detail of facebook item on given position
     */
    private ArticleDetailContentFacebook getFacebookAt(int position) {
        Object obj = items.get(position);
        return obj instanceof ArticleDetailContentFacebook ? (ArticleDetailContentFacebook) obj : null;
    }

    /*
    Get view type for item on given position
     */
    @Override
    public int getItemViewType(int position) {
        //article intro
        if (position == 0) {
            // Position 0 is always the intro, whatever the entry there.
            return DetailViewType.INTRO.numVal;
        } else if (items.get(position) instanceof List<?>) {
            //a single video or a stripe of videos
            return ((List<?>) items.get(position)).size() == 1 ? DetailViewType.VIDEO.numVal : DetailViewType.VIDEOSTRIPE.numVal;
        } else if (getVideoAt(position) != null) {
            return DetailViewType.VIDEO.numVal;

        } else if (getRelatedAt(position) != null) {
            // Related articles are recognised purely by being ArticleDetail instances, and this
            // check runs before the content-type checks below.
            return DetailViewType.RELATED.numVal;

        } else if (items.get(position) instanceof ArticleDetailContentOther) {
            return DetailViewType.CONTENT_OTHER.numVal;

        } else if (items.get(position) instanceof ArticleDetail.ArticleDetailGalleryItem) {
            return DetailViewType.PICTURE_NOTE.numVal;

        } else if (items.get(position) instanceof ArticleDetailContentInfoBox) {
            return DetailViewType.CONTENT_INFOBOX.numVal;

        } else if (items.get(position) instanceof ArticleDetailContentTwitter) {
            return DetailViewType.CONTENT_TWITTER.numVal;

        } else if (items.get(position) instanceof ArticleDetailContentYoutube) {
            return DetailViewType.CONTENT_YOUTUBE.numVal;

        } else if (items.get(position) instanceof ArticleDetailContentFacebook) {
            return DetailViewType.CONTENT_FACEBOOK.numVal;

        } else if (items.get(position) instanceof TextRow) {
            TextRow row = (TextRow) items.get(position);

            // SUBHEADER and SOURCE rows map to their own types; any other TextRow type, such as
            // BOLD for the perex, maps to PEREX.
            return (row.type == TextType.SUBHEADER ? DetailViewType.SUBHEADER :
                    (row.type == TextType.SOURCE ? DetailViewType.SOURCE :
                    DetailViewType.PEREX)).numVal;

        } else { //else set as basic text content type
            // Anything unmatched, including ArticleDetailContentText, becomes CONTENT_TEXT, which
            // onCreateViewHolder handles in its fallback branch.
            return DetailViewType.CONTENT_TEXT.numVal;
        }
    }

    /*
    Views in collection sizer
     */
    @Override
    public int getItemCount() {
        // The count follows the same rules as setData. For example, credits, one video, 5 content
        // items, 3 related and a source give 2+1+1+5+3+1+1 = 14, matching the 14 entries setData
        // adds.
        if (detail == null) {
            return 0;
        } else {
            //intro and perex are always present
            int count = 2;

            //add image info if available
            if (detail.getMainImage() != null && (detail.getMainImage().getAuthor() != null || detail.getMainImage().getTitle() != null || detail.getMainImage().getSource() != null)) {
                count++;
            }

            //add something for video
            if (detail.getVideoItems().size() > 0) {
                count++;
            }
            //content counts
            if (Utils.notEmpty(detail.getOrderedContent())) {
                count += detail.getOrderedContent().size();
            }
            //related
            if (Utils.notEmpty(detail.getRelatedItems())) {
                count += detail.getRelatedItems().size();
                // The extra row is the related-articles subheader.
                count++;
            }
            //source
            if (!TextUtils.isNullOrEmpty(detail.getSource())) {
                count++;
            }
            return count;
        }
    }

    class IntroItemHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView title;
        TextView time;
        ImageView imageView;
        TextView sections;

        private ArticleDetail item;

        public IntroItemHolder(RecyclerviewitemArticledetailIntroBinding binding) {
            super(binding.getRoot());

            title = binding.title;
            time = binding.time;
            imageView = binding.image;
            sections = binding.sections;
        }

        /**
         * Builds a meta line from the formatted time and an upper-cased author label joined by " •
         * ", with either part omitted when empty. It then sets the title, a section line hidden
         * when there are no sections, and the main image.
         */
        private void bind(ArticleDetail item) {
            this.item = item;

            List<String> infos = new ArrayList<>();

            if (!TextUtils.isNullOrEmpty(item.getFormattedTimeInfo())) {
                infos.add(item.getFormattedTimeInfo());
            }
            if (!TextUtils.isNullOrEmpty(item.getAuthor())) {
                infos.add(String.format("%s: %s", context.getString(R.string.author).toUpperCase(), item.getAuthor()));
            }

            title.setText(item.getTitle());
            time.setText(android.text.TextUtils.join(" • ", infos));

            List<String> sections = new ArrayList<>();
            for (ArticleSection s : item.getSections()) {
                sections.add(s.getName());
            }
            // With no sections the view is set to GONE so it takes no space.
            if (sections.size() > 0) {
                this.sections.setVisibility(View.VISIBLE);
                this.sections.setText(android.text.TextUtils.join(" • ", sections));
            } else {
                this.sections.setVisibility(View.GONE);
            }

            if (item.getMainImage() != null) {
                ImageDefinition def = item.getMainImage().getImageDefinition();
                if (def != null) {
                    // Asks for an image variant suited to a third of the screen width; a 1080 px
                    // wide screen gives 360.0. Nothing is loaded when no variant fits.
                    def.setAppropriate(Utils.getScreenWidth(context) / 3.0);
                    ImageDefinitionVariant var = def.getAppropriate();
                    if (var != null) {
                        Picasso.get().load(var.getUrl()).placeholder(R.drawable.image_placeholder).into(imageView);
                    }
                }
            }
        }

        /**
         * Flips the shared flag and rebuilds the whole list through setData, with a full refresh.
         */
        public void toggleVideo(View v) {
            videoExpanded = !videoExpanded;
            setData(detail);
        }
    }

    class ContentPictureNoteItemHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView title;
        TextView info;

        public ContentPictureNoteItemHolder(RecyclerviewitemArticledetailPicturenoteBinding binding) {
            super(binding.getRoot());

            title = binding.title;
            info = binding.info;
        }

        /**
         * The info line lists the source first, then the author, each with an upper-cased label.
         * It is hidden when both are empty.
         */
        private void bind(ArticleDetail.ArticleDetailGalleryItem item) {
            title.setText(item.getTitle());

            List<String> infos = new ArrayList<>();

            if (!TextUtils.isNullOrEmpty(item.getSource())) {
                infos.add(String.format("%s: %s", context.getString(R.string.source).toUpperCase(), item.getSource()));
            }
            if (!TextUtils.isNullOrEmpty(item.getAuthor())) {
                infos.add(String.format("%s: %s", context.getString(R.string.author).toUpperCase(), item.getAuthor()));
            }

            String infosJoined = android.text.TextUtils.join(" • ", infos);

            info.setVisibility(infos.size() > 0 ? View.VISIBLE : View.GONE);
            info.setText(infosJoined);
        }
    }

    public class VideoStripeViewHolder extends RecyclerView.ViewHolder {

        private VideoStripeArticleDetailAdapter adapter;

        private List<ArticleVideo> item;

        RecyclerView recyclerView;

        public VideoStripeViewHolder(RecyclerviewitemArticledetailVideostripeBinding binding) {
            super(binding.getRoot());

            recyclerView = binding.recyclerView;

            // Horizontal, non-reversed layout, so the videos scroll sideways inside the vertical
            // article list.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Keeps up to 10 off-screen video rows ready without rebinding them.
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setAdapter(adapter);
        }

        /**
         * A fresh inner adapter is created on every bind, with its video clicks forwarded to
         * clickListener.onClickVideo. It is attached before its data is set.
         */
        private void bind(List<ArticleVideo> items, final int position) {
            this.item = items;

            adapter = new VideoStripeArticleDetailAdapter(context, clickListener::onClickVideo);
            recyclerView.setAdapter(adapter);
            adapter.setData(items);
        }
    }

    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @VisibleForTesting
        TextView title;
        TextView time;
        ImageView imageView;

        private ArticleVideo item;

        public VideoItemHolder(RecyclerviewitemArticledetailVideoBinding binding) {
            super(binding.getRoot());

            title = binding.title;
            time = binding.time;
            imageView = binding.image;

            binding.getRoot().setOnClickListener(this);
        }

        /**
         * Unlike the intro, the image definition is used without a null check, so item.getImage()
         * must be non-null here.
         */
        private void bind(ArticleVideo item) {
            this.item = item;

            title.setText(item.getTitle());
            time.setText(item.getDurationSec());

            ImageDefinition def = item.getImage();
            def.setAppropriate(Utils.getScreenWidth(context) / 3.0);
            ImageDefinitionVariant var = def.getAppropriate();
            if (var != null) {
                Picasso.get().load(var.getUrl()).placeholder(R.drawable.image_placeholder).into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            // Uses the video stored by the most recent bind, so a recycled holder always reports
            // its current video.
            clickListener.onClickVideo(item);
        }
    }

    class RelatedItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @VisibleForTesting
        TextView title;
        TextView time;
        ImageView image;
        TextView section;
        ImageView videoFlag;

        private ArticleDetail item;

        public RelatedItemHolder(RecyclerviewitemArticledetailRelatedBinding binding) {
            super(binding.getRoot());

            title = binding.title;
            time = binding.time;
            image = binding.image;
            section = binding.section;
            videoFlag = binding.videoFlag;

            binding.getRoot().setOnClickListener(this);
        }

        /**
         * The section label comes from getSectionFromUrl, and the video flag shows only when
         * hasVideo is true. The image follows the same one-third-width rule as the intro.
         */
        private void bind(ArticleDetail item) {
            this.item = item;
            this.title.setText(item.getTitle());
            this.time.setText(item.getFormattedTimeInfo());
            this.videoFlag.setVisibility(item.hasVideo() ? View.VISIBLE : View.GONE);
            this.section.setText(item.getSectionFromUrl());

            if (item.getMainImage() != null) {
                ImageDefinition def = item.getMainImage().getImageDefinition();
                if (def != null) {
                    def.setAppropriate(Utils.getScreenWidth(context) / 3.0);
                    ImageDefinitionVariant var = def.getAppropriate();
                    if (var != null) {
                        Picasso.get().load(var.getUrl()).placeholder(R.drawable.image_placeholder).into(image);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            clickListener.onClickRelated(item);
        }
    }

    class ContentOtherItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @VisibleForTesting
        TextView title;
        Button openButton;

        private ArticleDetailContentOther item;

        public ContentOtherItemHolder(RecyclerviewitemArticledetailOtherContentBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            openButton = binding.open;
            openButton.setOnClickListener(this);
        }

        /**
         * Picks a placeholder string by matching the item's text against fixed keys. Any other
         * value falls back to the general placeholder. getText() must be non-null because equals
         * is called on it.
         */
        private void bind(ArticleDetailContentOther item) {
            this.item = item;

            String placeholder = null;

            if (item.getText().equals("youtube")) {
                placeholder = context.getString(R.string.content_other_placeholder_youtube);
            } else if (item.getText().equals("facebook")) {
                placeholder = context.getString(R.string.content_other_placeholder_facebook);
            } else if (item.getText().equals("instagramu")) {
                placeholder = context.getString(R.string.content_other_placeholder_instagram);
            } else if (item.getText().equals("twitter")) {
                placeholder = context.getString(R.string.content_other_placeholder_twitter);
            } else if (item.getText().equals("survey")) {
                placeholder = context.getString(R.string.content_other_placeholder_survey);
            } else if (item.getText().equals("soundcloud")) {
                placeholder = context.getString(R.string.content_other_placeholder_soundcloud);
            } else if (item.getText().equals("textStream")){
                placeholder = context.getString(R.string.content_other_placeholder_textstream);
            }


            if (placeholder == null) {
                title.setText(R.string.content_other_placeholder_general);
            } else {
                title.setText(placeholder);
            }
        }

        @Override
        public void onClick(View v) {
            // The whole button click is passed to the listener with the bound item; the row itself
            // does not open anything.
            clickListener.onClickOther(item);
        }
    }

    class ContentInfoBoxHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView text;
        TextView title;

        public ContentInfoBoxHolder(RecyclerviewitemArticledetailInfoboxContentBinding binding) {
            super(binding.getRoot());
            text = binding.text;
            title = binding.title;
        }

        /**
         * Only the first sub-item's text is shown. It has its target="_blank" attributes removed,
         * is parsed as HTML and has trailing whitespace trimmed. With no sub-items or null text,
         * the text view keeps what it showed before.
         */
        private void bind(ArticleDetailContentInfoBox item) {
            if(item.getItems() != null && !item.getItems().isEmpty()){
                Spanned result;
                String itemText = ((ArticleDetailContentItemCommon) item.getItems().get(0)).getText();
                if(itemText!=null){
                    itemText = itemText.replace("target=\"_blank\"", "");
                    result = Html.fromHtml(itemText);
                    result = new SpannableString(TextUtils.trimTrailingWhitespace(result));
                    text.setText(result, TextView.BufferType.SPANNABLE);
                }
            }

            //proceed title
            title.setText(item.getTitle(), TextView.BufferType.SPANNABLE);
            // linkifyHtml installs a BetterLinkMovementMethod on the text view. Every link tap is
            // sent to clickListener.onLinkClick, and returning true marks the tap as handled.
            BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkifyHtml(text);
            movementMethod.setOnLinkClickListener((textView, url) -> {
                clickListener.onLinkClick(url);
                return true;
            });
        }
    }

    class ContentTextItemHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView text;

        /**
         * Three constructors accept the subheader, plain and bold bindings, each of which exposes
         * a `text` view, so one holder class serves all three text layouts.
         */
        public ContentTextItemHolder(RecyclerviewitemArticledetailTextSubheaderBinding binding) {
            super(binding.getRoot());

            text = binding.text;
        }

        public ContentTextItemHolder(RecyclerviewitemArticledetailTextBinding binding) {
            super(binding.getRoot());

            text = binding.text;
        }

        public ContentTextItemHolder(RecyclerviewitemArticledetailTextBoldBinding binding) {
            super(binding.getRoot());

            text = binding.text;
        }

        private void bind(String html) {
            // The html must be non-null. The leading space is removed together with the attribute
            // so the tag stays well formed.
            html = html.replace(" target=\"_blank\"", "");

            // replace straight quotes with Czech opening and closing quotes
            html = html.replaceAll("\\s\"{1}"," \u201e");
            // A quote at the very start of the text, or right after a tag's closing '>', also
            // opens a quotation.
            html = html.replaceAll("^\"{1}","\u201e");
            html = html.replaceAll(">\"{1}",">\u201e");
            // Any remaining quote becomes a closing mark unless it follows =, |, \, ( or ) or
            // comes before '>'. This leaves the quotes around simple attribute values such as
            // href="x"> in place. Example: a "b" c becomes a „b“ c.
            html = html.replaceAll("(?<=[^(=|\\\\)])(\"{1}(?=[^>]))","\u201c");

            Spanned result;
            result = Html.fromHtml(html);
            // Trailing whitespace left by Html.fromHtml, such as paragraph breaks, is trimmed so
            // rows don't end with empty space.
            result = new SpannableString(TextUtils.trimTrailingWhitespace(result));

            text.setText(result, TextView.BufferType.SPANNABLE);
            text.setMovementMethod(LinkMovementMethod.getInstance());

            // Installed after the plain LinkMovementMethod, so link taps end up going to
            // clickListener.onLinkClick instead of opening directly.
            BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkifyHtml(text);
            movementMethod.setOnLinkClickListener((textView, url) -> {
                clickListener.onLinkClick(url);
                return true;
            });
        }
    }

    class ContentSourceItemHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView source;

        public ContentSourceItemHolder(RecyclerviewitemArticledetailSourceBinding binding) {
            super(binding.getRoot());

            source = binding.source;
        }

        private void bind(ArticleDetail detail) {
            // Produces an upper-cased source label followed by the source. The text is empty when
            // the article has no source.
            String text = "";
            if (!TextUtils.isNullOrEmpty(detail.getSource()))
                text += String.format("%s: %s", context.getString(R.string.source).toUpperCase(), detail.getSource());

            source.setText(text);
        }
    }

    static class ContentTwitterHolder extends RecyclerView.ViewHolder {

        ViewGroup view;

        public ContentTwitterHolder(RecyclerviewitemArticledetailWebviewHolderBinding binding) {
            super(binding.getRoot());

            view = (ViewGroup) binding.getRoot();
        }

        /**
         * The WebView belongs to the content item and survives recycling. It is detached from any
         * earlier parent because a View can only have one parent, and addView would otherwise
         * throw IllegalStateException.
         */
        private void bind(ArticleDetailContentTwitter item) {
            WebView webView = item.getWebView();

            // Clears whatever WebView an earlier bind put into this recycled container.
            view.removeAllViews();

            if (webView != null) {
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }

                view.addView(webView);
            }
        }
    }

    static class ContentYoutubeHolder extends RecyclerView.ViewHolder  {

        @VisibleForTesting
        ImageView imageView;
        TextView titleView;
        ImageButton playButton;

        public ContentYoutubeHolder(RecyclerviewitemArticledetailYoutubeBinding binding) {
            super(binding.getRoot());

            imageView = binding.image;
            titleView = binding.text;
            playButton = binding.play;
        }

        private void bind(ArticleDetailContentYoutube item) {
            // Without embed data nothing is set, so a recycled holder keeps its previous
            // thumbnail, title and click action.
            if (item.getEmbed() != null) {
                Picasso.get().load(item.getEmbed().getThumbnailUrl()).placeholder(R.drawable.image_placeholder).into(imageView);
                titleView.setText(item.getEmbed().getTitle());
                playButton.setOnClickListener(v -> {
                    // Starts YoutubeActivity with the item's id under the "VIDEO_ID" extra, using
                    // the row's own context.
                    Intent intent = new Intent(itemView.getContext(), YoutubeActivity.class);
                    intent.putExtra("VIDEO_ID", item.getId());
                    itemView.getContext().startActivity(intent);
                });
            }
        }
    }

    static class ContentFacebookHolder extends RecyclerView.ViewHolder {

        ViewGroup view;

        public ContentFacebookHolder(View v) {
            super(v);

            view = (ViewGroup) v;
        }

        /**
         * Works the same way as the Twitter holder: the item's WebView is moved out of any
         * previous parent into this container.
         */
        private void bind(ArticleDetailContentFacebook item) {
            WebView webView = item.getWebView();

            view.removeAllViews();

            if (webView != null) {

                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }

                view.addView(webView);
            }
        }
    }

    /**
     * A text-only row whose type chooses the layout in getItemViewType.
     */
    class TextRow {
        final String text;
        private TextType type;

        public TextRow(String text, TextType type) {
            this.text = text;
            this.type = type;
        }
    }

    enum TextType {
        BASIC,
        BOLD,
        SUBHEADER,
        SOURCE;
    }

    /**
     * The numbers are what getItemViewType returns and onCreateViewHolder compares against, so
     * each must stay unique. INTRO uses -1.
     */
    enum DetailViewType {
        INTRO(-1),
        VIDEO(0),
        CONTENT_TEXT(1),
        CONTENT_OTHER(2),
        RELATED(3),
        SUBHEADER(4),
        PEREX(5),
        CONTENT_INFOBOX(6),
        PICTURE_NOTE(7),
        SOURCE(8),
        CONTENT_FACEBOOK(9),
        CONTENT_TWITTER(10),
        CONTENT_YOUTUBE(11),
        VIDEOSTRIPE(12),
        PODCAST_CONTROLS(13);

        private int numVal;

        DetailViewType(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }
    }
}
