/*
 * Shows one article's detail screen as a RecyclerView list. setData flattens an ArticleDetail into
 * the items list: an intro placeholder, an optional main-image note, the perex, the video list,
 * the ordered content blocks, the source and the related articles under a subheader.
 * getItemViewType maps each entry, by its runtime type, to a DetailViewType number;
 * onCreateViewHolder inflates the matching binding and onBindViewHolder fills it. Binding the last
 * related row can report the article as read and launch the Play in-app review flow. Bound related
 * rows are registered with a VisibilityTracker, whose callback posts one analytics item view per
 * article.
 */
package cz.valnovia.sport.data.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * The holders are inner classes, except the three static embed holders, so they read the adapter's
 * context, clickListener and detail directly. setData must run before any binding, because
 * onBindViewHolder and getItemViewType read detail and items.
 */
public class ArticleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps each bound related-row view to its adapter position. The visibility callback receives
     * only views, and this map lets it find the article behind each one. Weak keys allow views
     * that nothing else references to drop out.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    /**
     * Taken when the adapter is constructed; the read check measures whole seconds from this
     * moment.
     */
    private final Date enterTimestamp = new Date();
    /**
     * Keeps onArticleRead from firing more than once for this adapter instance.
     */
    private boolean articleReadReported = false;
    protected ArticleDetail detail;
    /**
     * The flattened row list: RecyclerView position i shows items.get(i). It is replaced as a
     * whole by setData.
     */
    protected List<Object> items;
    private boolean videoExpanded;
    private final ArticleDetailClickListener clickListener;
    private final ReviewManager manager;
    private final Activity context;
    /**
     * Stays null until requestReviewFlow completes successfully, and the review flow is launched
     * only when it is set.
     */
    private ReviewInfo reviewInfo;
    private final VisibilityTracker mVisibilityTracker;

    public ArticleDetailAdapter(Activity context, ArticleDetailClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;

        // In-App Review
        manager = ReviewManagerFactory.create(context);
        // Requested at construction, asynchronously, so the review info can be ready by the time
        // the user reaches the end of the list. A failed task leaves reviewInfo null, and then no
        // review is shown.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });


        // Analytics
        mVisibilityTracker = new VisibilityTracker(context);
        // Only the visible views are handled. The once-per-article limit comes from the tracked
        // flag on each related article, not from the tracker.
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> {
            handleVisibleViews(visibleViews);
        });
    }

    /**
     * For each view reported visible, looks up the position recorded at bind time. If that row is
     * a related article whose tracked flag is still clear, sets the flag and posts an item-view
     * event. The reported index is 1-based within the related list, so the third related article
     * is reported as 3.
     */
    private void handleVisibleViews(List<View> views) {
        for (View view : views) {
            // The entry holds the position from the view's latest bind, because put in
            // onBindViewHolder overwrites the entry of a recycled view.
            int position = mViewPositionMap.get(view);
            ArticleDetail related = getRelatedAt(position);
            // The flag lives on the model object, so scrolling a row away and back does not post
            // the same article twice.
            if (related != null && !related.isTracked()) {
                related.setTracked();
                AnalyticsProvider.INSTANCE.postItemView(
                        new AnalyticsView.Item(new ItemParams(
                                new ItemListTitle.ArticleRelated(),
                                ItemOrigin.Redacted,
                                related.getId(),
                                related.getTitle(),
                                detail.getRelatedItems().indexOf(related) + 1,
                                ItemContentType.Article,
                                ItemOrigin.Redacted,
                                ItemContentSize.Title
                        )));
            }
        }
    }

    /**
     * Rebuilds items from scratch, and the order of the appends is the row order. getItemCount
     * recomputes the same count from detail on its own, so a new row kind needs matching changes
     * there and in getItemViewType. Example: an image with an author, two videos, five content
     * blocks, no source and three related articles give intro, image, perex, video list, five
     * blocks, subheader and three related articles, 13 rows.
     */
    public void setData(ArticleDetail detail) {
        this.detail = detail;
        // Position 0 is a bare Object placeholder. getItemViewType identifies it by its position
        // alone, and IntroItemHolder binds from detail, not from this entry.
        this.items = new ArrayList<>();
        // 0 - intro
        items.add(new Object());

        // 1 - obrázek
        if (detail.getMainImage() != null && (
                detail.getMainImage().getAuthor() != null ||
                detail.getMainImage().getTitle() != null ||
                detail.getMainImage().getSource() != null
        ))
            items.add(detail.getMainImage());

        // 2 - perex
        items.add(new TextRow(detail.getPerex(), TextType.BOLD));

        // 3 - videa
        if (detail.getVideoItems().size() > 0)
            items.add( detail.getVideoItems());

        // 4 - obsah
        List<ArticleDetailContentItemCommon> orderedContent = detail.getOrderedContent();
        // Content blocks are added as they are, and their classes choose the view type later.
        items.addAll(orderedContent);

        // Twitter, YouTube and Facebook embeds are initialised with the Activity here, before any
        // binding. The Twitter and Facebook holders later attach whatever WebView the item
        // returns.
        for (ArticleDetailContentItemCommon item: orderedContent) {
            if ((item instanceof ArticleDetailContentTwitter)) {
                ((ArticleDetailContentTwitter) item).init(context);
            }

            if ((item instanceof ArticleDetailContentYoutube)) {
                ((ArticleDetailContentYoutube)item).init(context);
            }

            if ((item instanceof ArticleDetailContentFacebook)) {
                ((ArticleDetailContentFacebook) item).init(context);
            }
        }

        // 5 - zdroj
        if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(detail.getSource()))
            items.add(new TextRow(detail.getSource(), TextType.SOURCE));

        // 6 - související články
        if (Utils.notEmpty(detail.getRelatedItems())) {
            // The heading is added only when related items exist, so it never appears without
            // them. TextType.SUBHEADER selects the subheader layout.
            items.add(new TextRow(this.context.getString(R.string.related_articles), TextType.SUBHEADER));
            // Related articles are appended last, so when any exist the final position is a
            // related row. onBindViewHolder relies on this for the read and review triggers.
            items.addAll(detail.getRelatedItems());
        }

        // A full-change notification is used because the whole list has been replaced.
        notifyDataSetChanged();
    }

    /**
     * Maps a view type back to a holder. PEREX and SUBHEADER share the ContentTextItemHolder class
     * with different layouts. Any type not listed, including CONTENT_TEXT, falls through to the
     * basic text layout. Facebook inflates the same webview-holder layout as Twitter, but directly
     * by resource id instead of through a binding.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Pokud viewType odpovida typu ktery je definovany zde jako INTRO
        if (viewType == DetailViewType.INTRO.getNumVal()) {
            return new IntroItemHolder(RecyclerviewitemArticledetailIntroBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.PICTURE_NOTE.getNumVal()) {
            return new ContentPictureNoteItemHolder(RecyclerviewitemArticledetailPicturenoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.VIDEOSTRIPE.getNumVal()) {
            return new VideoStripeViewHolder(RecyclerviewitemArticledetailVideostripeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.VIDEO.getNumVal()) {
            return new VideoItemHolder(RecyclerviewitemArticledetailVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.RELATED.getNumVal()) {
            return new RelatedItemHolder(RecyclerviewitemArticledetailRelatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.CONTENT_OTHER.getNumVal()) {
            return new ContentOtherItemHolder(RecyclerviewitemArticledetailOtherContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if(viewType == DetailViewType.CONTENT_INFOBOX.getNumVal()) {
            return new ContentInfoBoxHolder(RecyclerviewitemArticledetailInfoboxContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if(viewType == DetailViewType.PEREX.getNumVal()) {
            return new ContentTextItemHolder(RecyclerviewitemArticledetailTextBoldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if(viewType == DetailViewType.SUBHEADER.getNumVal()) {
            return new ContentTextItemHolder(RecyclerviewitemArticledetailTextSubheaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if(viewType == DetailViewType.SOURCE.getNumVal()) {
            return new ContentSourceItemHolder(RecyclerviewitemArticledetailSourceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.CONTENT_TWITTER.getNumVal()) {
            return new ContentTwitterHolder(RecyclerviewitemArticledetailWebviewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.CONTENT_YOUTUBE.getNumVal()) {
            return new ContentYoutubeHolder(RecyclerviewitemArticledetailYoutubeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DetailViewType.CONTENT_FACEBOOK.getNumVal()) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerviewitem_articledetail_webview_holder, parent, false);

            return new ContentFacebookHolder(v);
        }

        // Defaultne vraci ContentTextHolder
        return new ContentTextItemHolder(RecyclerviewitemArticledetailTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    // Metoda ktera naplni view holder daty pro konkretni pozici
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type. VideoItemHolder binds the
        // first video, which is correct because the VIDEO type arises here only when the video
        // list holds exactly one entry.
        if (holder instanceof IntroItemHolder) {
            ((IntroItemHolder)holder).bind(detail);
        } else if (holder instanceof VideoItemHolder) {
            ((VideoItemHolder)holder).bind(detail.getVideoItems().get(0));
        } else if (holder instanceof ContentPictureNoteItemHolder) {
            ((ContentPictureNoteItemHolder)holder).bind(getPictureForNoteAt(position));
        } else if (holder instanceof ContentOtherItemHolder) {
            ((ContentOtherItemHolder)holder).bind(getOtherAt(position));
        } else if (holder instanceof ContentInfoBoxHolder) {
            ((ContentInfoBoxHolder)holder).bind(getInfoboxAt(position));
        } else if (holder instanceof ContentTwitterHolder) {
            ((ContentTwitterHolder)holder).bind(getTwitterAt(position));
        } else if (holder instanceof ContentYoutubeHolder) {
            ((ContentYoutubeHolder)holder).bind(getYoutubeAt(position));
        } else if (holder instanceof ContentFacebookHolder) {
            ((ContentFacebookHolder)holder).bind(getFacebookAt(position));
        } else if (holder instanceof ContentSourceItemHolder) {
            ((ContentSourceItemHolder)holder).bind(detail);
        } else if (holder instanceof RelatedItemHolder) {
            // Related rows bind the article, register for visibility tracking, and, on the last
            // position, run the read and review checks.
            ArticleDetail item = getRelatedAt(position);
            RelatedItemHolder h = (RelatedItemHolder)holder;
            h.bind(item);

            // The position is stored before the view is given to the tracker, so the visibility
            // callback can always resolve it. The 50 is passed to the tracker's addView as given.
            mViewPositionMap.put(holder.itemView, position);
            mVisibilityTracker.addView(holder.itemView, 50);


            // True only for the final row, the moment the user scrolls to the end. With 13 items
            // this fires when position 12 is bound.
            if (items.size() == (position + 1)) {
                Date now = new Date();
                // Elapsed whole seconds; the integer division truncates, so 29.9 s counts as 29
                // and does not yet qualify.
                long diff = (now.getTime() - enterTimestamp.getTime()) / 1000;

                // First Content piece read for at least 30 seconds
                if (diff >= 30 && !articleReadReported) {
                    // The flag is set before the listener is called, so a rebind during the
                    // callback cannot report twice.
                    articleReadReported = true;
                    clickListener.onArticleRead(detail);
                }

                // In-app review
                if (reviewInfo != null && SettingsState.getInstance().displayRateDialog() ) {
                    // The display time is recorded when the launch is scheduled, not when the flow
                    // actually shows.
                    SettingsState.getInstance().setRateDialogLastDisplay(LocalDateTime.now());

                    // Posted on the main looper after 2000 ms. The completion listener is empty,
                    // so the outcome of the flow is ignored.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(() -> {
                        manager.launchReviewFlow(context, reviewInfo).addOnCompleteListener(flowTask -> {
                        });
                    }, 2000);
                }
            }
        } else if (holder instanceof ContentTextItemHolder) {
            // The text comes from TextRow.text for the perex and subheader rows, or from getText()
            // for plain content blocks.
            if (items.get(position) instanceof TextRow)
                ((ContentTextItemHolder)holder).bind(((TextRow)items.get(position)).text);
            else if (items.get(position) instanceof ArticleDetailContentText)
                ((ContentTextItemHolder)holder).bind(((ArticleDetailContentText)items.get(position)).getText());
        } else if (holder instanceof VideoStripeViewHolder) {
            ((VideoStripeViewHolder)holder).bind(detail.getVideoItems(), position);
        }
    }

    /**
     * Each of these accessors returns the entry at the position cast to its type, or null when the
     * entry has another type. getItemViewType uses the null results to pick a type, and the bind
     * calls use them to fetch their item.
     */
    private ArticleVideo getVideoAt(int position) {
        if (items.get(position) instanceof ArticleVideo)
            return (ArticleVideo)items.get(position);

        return null;
    }

    /**
     * Returns the main-image entry for the picture-note row.
     */
    private ArticleDetail.ArticleDetailGalleryItem getPictureForNoteAt(int position) {
        if (items.get(position) instanceof ArticleDetail.ArticleDetailGalleryItem)
            return (ArticleDetail.ArticleDetailGalleryItem)items.get(position);

        return null;
    }

    /**
     * A non-null result means the row is a related article, both for view typing and for the
     * visibility callback.
     */
    private ArticleDetail getRelatedAt(int position) {
        if (items.get(position) instanceof ArticleDetail)
            return (ArticleDetail)items.get(position);

        return null;
    }

    /**
     * Matches any ArticleDetailContentItem, so the check is broader than the specific content
     * accessors below.
     */
    private ArticleDetailContentItem getContentAt(int position) {
        if (items.get(position) instanceof ArticleDetailContentItem)
            return (ArticleDetailContentItem)items.get(position);

        return null;
    }

    private ArticleDetailContentOther getOtherAt(int position) {
        if (items.get(position) instanceof ArticleDetailContentOther)
            return (ArticleDetailContentOther)items.get(position);

        return null;
    }

    private ArticleDetailContentInfoBox getInfoboxAt(int position) {
        if (items.get(position) instanceof ArticleDetailContentInfoBox)
            return (ArticleDetailContentInfoBox)items.get(position);

        return null;
    }

    private ArticleDetailContentTwitter getTwitterAt(int position) {
        if (items.get(position) instanceof ArticleDetailContentTwitter)
            return (ArticleDetailContentTwitter)items.get(position);

        return null;
    }

    private ArticleDetailContentYoutube getYoutubeAt(int position) {
        if (items.get(position) instanceof ArticleDetailContentYoutube)
            return (ArticleDetailContentYoutube)items.get(position);

        return null;
    }

    private ArticleDetailContentFacebook getFacebookAt(int position) {
        if (items.get(position) instanceof ArticleDetailContentFacebook)
            return (ArticleDetailContentFacebook)items.get(position);

        return null;
    }

    /**
     * The checks run in order and the first match wins. Position 0 is always INTRO. A List entry
     * is the video list: exactly one video gives the single VIDEO card, more give VIDEOSTRIPE.
     * Related articles, other content, the picture note, the info box and the three embed kinds
     * each get their own type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return DetailViewType.INTRO.getNumVal();
        }

        if (items.get(position) instanceof List) {
            if (((List) items.get(position)).size() == 1) {
                return DetailViewType.VIDEO.getNumVal();
            }
            return DetailViewType.VIDEOSTRIPE.getNumVal();
        }

        if (getVideoAt(position) != null) {
            return DetailViewType.VIDEO.getNumVal();
        }

        if (getRelatedAt(position) != null) {
            return DetailViewType.RELATED.getNumVal();
        }
        if (items.get(position) instanceof ArticleDetailContentOther) {
            return DetailViewType.CONTENT_OTHER.getNumVal();
        }
        if (items.get(position) instanceof ArticleDetail.ArticleDetailGalleryItem) {
            return DetailViewType.PICTURE_NOTE.getNumVal();
        }
        if (items.get(position) instanceof ArticleDetailContentInfoBox) {
            return DetailViewType.CONTENT_INFOBOX.getNumVal();
        }

        if (items.get(position) instanceof  ArticleDetailContentTwitter) {
            return DetailViewType.CONTENT_TWITTER.getNumVal();
        }

        if (items.get(position) instanceof  ArticleDetailContentYoutube) {
            return DetailViewType.CONTENT_YOUTUBE.getNumVal();
        }

        if (items.get(position) instanceof  ArticleDetailContentFacebook) {
            return DetailViewType.CONTENT_FACEBOOK.getNumVal();
        }

        // Rich text items
        if (items.get(position) instanceof TextRow) {
            // SUBHEADER maps to SUBHEADER and SOURCE to SOURCE. Every other TextType, including
            // BOLD, maps to PEREX and so to the bold layout.
            return (((TextRow)items.get(position)).type == TextType.SUBHEADER ?
                    DetailViewType.SUBHEADER :
                    ((((TextRow)items.get(position)).type == TextType.SOURCE ?
                        DetailViewType.SOURCE :
                        DetailViewType.PEREX))).getNumVal();
        }

        // Any content entry not matched above, such as plain text blocks, uses the basic text
        // layout.
        return DetailViewType.CONTENT_TEXT.getNumVal();
    }

    /**
     * Recomputes the count from detail with the same conditions setData uses, instead of reading
     * items.size(). It returns 0 until setData has run, so nothing is bound before items exists.
     * The 13-row example from setData counts as 1+1+1+1+5+(3+1) = 13.
     */
    @Override
    public int getItemCount() {
        if (detail == null)
            return 0;

        int count = 1; // intro

        // obrázek
        if (detail.getMainImage() != null && (
                detail.getMainImage().getAuthor() != null ||
                detail.getMainImage().getTitle() != null ||
                detail.getMainImage().getSource() != null))
            count++;
        // Perex
        count++;

        // Videa
        if (detail.getVideoItems().size() > 0)
            count++;

        // obsah
        if (Utils.notEmpty(detail.getOrderedContent()))
            count += detail.getOrderedContent().size();

        // související články
        if (Utils.notEmpty(detail.getRelatedItems()))
            count += detail.getRelatedItems().size() + 1;

        // zdroj
        if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(detail.getSource()))
            count++;

        // The intro and the perex are always counted, so a loaded article always has at least 2
        // rows.
        return count;
    }

    //region ViewHolder definitions
    enum DetailViewType {
        /**
         * Each number is a view-type id handed to RecyclerView and compared in onCreateViewHolder,
         * so each value must stay unique.
         */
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

        /**
         * The number returned by getItemViewType and compared in onCreateViewHolder.
         */
        public int getNumVal() {
            return numVal;
        }
    }

    /**
     * Row kinds for TextRow. setData uses BOLD for the perex, SOURCE for the source and SUBHEADER
     * for the related heading.
     */
    enum TextType { BASIC, BOLD, SUBHEADER, SOURCE }

    /**
     * Pairs a string with its TextType. getItemViewType reads type, and onBindViewHolder passes
     * text to ContentTextItemHolder.
     */
    class TextRow {
        final String text;
        private TextType type;

        public TextRow(String text, TextType type) {
            this.text = text;
            this.type = type;
        }
    }

    // Intro
    class IntroItemHolder extends RecyclerView.ViewHolder {
        public IntroItemHolder(RecyclerviewitemArticledetailIntroBinding binding) {
            super(binding.getRoot());
            this.title = binding.title;
            this.time = binding.time;
            this.imageView = binding.image;
            this.sections = binding.sections;
        }

        TextView title;
        TextView time;
        ImageView imageView;
        TextView sections;

        private ArticleDetail item;

        /**
         * Builds the meta line from the formatted time and "AUTHOR-LABEL: name", skipping empty
         * parts and joining the rest with " • ". The section names are joined the same way, and
         * the sections view is hidden when there are none. The main image is requested at a third
         * of the screen width through setAppropriate. Picasso loads the chosen variant with a
         * placeholder, and the view is left untouched when there is no definition or no variant.
         */
        private void bind(ArticleDetail item) {
            this.item = item;

            List<String> parts = new ArrayList<>();
            if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(item.getFormattedTimeInfo()))
                parts.add(item.getFormattedTimeInfo());
            if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(item.getAuthor()))
                parts.add(String.format("%s: %s", context.getString(R.string.author).toUpperCase(), item.getAuthor()));

            title.setText(item.getTitle());
            time.setText(android.text.TextUtils.join(" • ", parts));

            List<String> secs = new ArrayList<>();
            for (ArticleSection sec : item.getSections()) {
                secs.add(sec.getName());
            }
            if (secs.size() > 0) {
                sections.setVisibility(View.VISIBLE);
                sections.setText(android.text.TextUtils.join(" • ", secs));
            } else {
                sections.setVisibility(View.GONE);
            }

            if (item.getMainImage() != null) {
                ImageDefinition imageDef = item.getMainImage().getImageDefinition();
                if (imageDef != null) {
                    imageDef.setAppropriate(Utils.getScreenWidth(context) / 3.0);
                    ImageDefinitionVariant variant = imageDef.getAppropriate();
                    if (variant != null) {
                        Picasso.get()
                                .load(variant.getUrl())
                                .placeholder(R.drawable.image_placeholder)
                                .into(imageView);
                    }
                }
            }
        }

        /**
         * Flips videoExpanded and rebuilds every row through setData on the current detail.
         */
        public void toggleVideo(View view) {
            videoExpanded = !videoExpanded;

            setData(detail);
        }
    }

    class ContentPictureNoteItemHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;

        public ContentPictureNoteItemHolder(RecyclerviewitemArticledetailPicturenoteBinding binding) {
            super(binding.getRoot());
            this.title = binding.title;
            this.info = binding.info;
        }

        /**
         * Adds the source part first, then the author part, each as an uppercased label followed
         * by the value. The info line is hidden when both are empty. For example, only a source
         * gives "SOURCE-LABEL: value".
         */
        private void bind(ArticleDetail.ArticleDetailGalleryItem item) {
            title.setText(item.getTitle());
            List<String> parts = new ArrayList<>();

            if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(item.getSource()))
                parts.add(String.format("%s: %s", context.getString(R.string.source).toUpperCase(), item.getSource()));
            if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(item.getAuthor()))
                parts.add(String.format("%s: %s", context.getString(R.string.author).toUpperCase(), item.getAuthor()));

            String meta = android.text.TextUtils.join(" • ", parts);

            info.setVisibility(parts.size() > 0 ? View.VISIBLE : View.GONE);
            info.setText(meta);
        }
    }

    public class VideoStripeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        private VideoStripeArticleDetailAdapter adapter;
        private List<ArticleVideo> item;

        /**
         * The layout is horizontal, and the adapter field is still null when it is set here. A
         * working adapter is attached only in bind.
         */
        public VideoStripeViewHolder(RecyclerviewitemArticledetailVideostripeBinding binding) {
            super(binding.getRoot());
            this.recyclerView = binding.recyclerView;

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Every bind creates a fresh stripe adapter, so a recycled holder never shows the previous
         * list. Video clicks are forwarded to clickListener.onClickVideo.
         */
        private void bind(List<ArticleVideo> item, int position) {
            this.item = item;
            this.adapter = new VideoStripeArticleDetailAdapter(
                    context,
                    // metoda ktera řeší kliknutí
                    clickListener::onClickVideo
                    );

            recyclerView.setAdapter(adapter);
            this.adapter.setData(item);
        }
    }

    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView time;
        ImageView imageView;

        public VideoItemHolder(RecyclerviewitemArticledetailVideoBinding binding) {
            super(binding.getRoot());
            this.title = binding.title;
            this.time = binding.time;
            this.imageView = binding.image;

            binding.getRoot().setOnClickListener(this);
        }

        private ArticleVideo item;

        /**
         * The thumbnail is requested at a third of the screen width, as in the intro, and loaded
         * only when a variant is found.
         */
        private void bind(ArticleVideo item) {
            this.item = item;
            title.setText(item.getTitle());
            time.setText(item.getDurationSec());

            ImageDefinition imageDef = item.getImage();
            imageDef.setAppropriate(Utils.getScreenWidth(context) / 3.0);
            ImageDefinitionVariant variant = imageDef.getAppropriate();
            if (variant != null) {
                Picasso.get()
                        .load(variant.getUrl())
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageView);
            }
        }

        /**
         * The whole row is clickable and forwards the video bound last.
         */
        @Override
        public void onClick(View view) {
            clickListener.onClickVideo(item);
        }
    }

    class RelatedItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView time;
        ImageView image;

        TextView section;
        ImageView videoFlag;

        public RelatedItemHolder(RecyclerviewitemArticledetailRelatedBinding binding) {
            super(binding.getRoot());
            this.title = binding.title;
            this.time = binding.time;
            this.image = binding.image;

            this.section = binding.section;
            this.videoFlag = binding.videoFlag;

            binding.getRoot().setOnClickListener(this);
        }

        private ArticleDetail item;

        /**
         * The video badge appears only when hasVideo() is true. The section label comes from
         * getSectionFromUrl(), and the image is loaded in the same way as in the intro.
         */
        private void bind(ArticleDetail item) {
            this.item = item;

            title.setText(item.getTitle());
            time.setText(item.getFormattedTimeInfo());

            videoFlag.setVisibility(item.hasVideo() ? View.VISIBLE : View.GONE);
            section.setText(item.getSectionFromUrl());

            if (item.getMainImage() != null) {
                ImageDefinition imageDef = item.getMainImage().getImageDefinition();
                if (imageDef != null) {
                    imageDef.setAppropriate(Utils.getScreenWidth(context) / 3.0);
                    ImageDefinitionVariant variant = imageDef.getAppropriate();
                    if (variant != null) {
                        Picasso.get()
                                .load(variant.getUrl())
                                .placeholder(R.drawable.image_placeholder)
                                .into(image);
                    }
                }
            }
        }

        /**
         * The whole row is clickable and opens the article bound last.
         */
        @Override
        public void onClick(View view) {
            clickListener.onClickRelated(item);
        }
    }

    class ContentOtherItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        Button openButton;

        public ContentOtherItemHolder(RecyclerviewitemArticledetailOtherContentBinding binding) {
            super(binding.getRoot());
            this.title = binding.title;
            this.openButton = binding.open;
            openButton.setOnClickListener(this);
        }

        private ArticleDetailContentOther item;

        /**
         * Maps known keys in getText() to localized placeholder titles through exact,
         * case-sensitive matches; any other key gets the general placeholder. getText() must not
         * be null here, because equals is called on it.
         */
        private void bind(ArticleDetailContentOther item) {
            this.item = item;

            String text = null;
            // - show title if there is a known placeholder
            // - show general text otherwise

            if (item.getText().equals("youtube"))
                text = context.getString(R.string.content_other_placeholder_youtube);
            else if (item.getText().equals("facebook"))
                text = context.getString(R.string.content_other_placeholder_facebook);
            else if (item.getText().equals("instagramu"))
                text = context.getString(R.string.content_other_placeholder_instagram);
            else if (item.getText().equals("twitter"))
                text = context.getString(R.string.content_other_placeholder_twitter);
            else if (item.getText().equals("survey"))
                text = context.getString(R.string.content_other_placeholder_survey);
            else if (item.getText().equals("soundcloud"))
                text = context.getString(R.string.content_other_placeholder_soundcloud);
            else if (item.getText().equals("textStream"))
                text = context.getString(R.string.content_other_placeholder_textstream);

            if (text == null)
                title.setText(R.string.content_other_placeholder_general);
            else
                title.setText(text);
        }

        /**
         * Only the open button carries this listener, not the whole row.
         */
        @Override
        public void onClick(View view) {
            clickListener.onClickOther(item);
        }
    }

    class ContentInfoBoxHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView title;

        public ContentInfoBoxHolder(RecyclerviewitemArticledetailInfoboxContentBinding binding) {
            super(binding.getRoot());
            this.text = binding.text;
            this.title = binding.title;
        }

        // Metoda ktera bindne value do view
        private void bind(ArticleDetailContentInfoBox item) {
            // Only the first sub-item's text is shown. target="_blank" is stripped, the HTML is
            // parsed, and trailing whitespace is trimmed before the result is set as a Spannable.
            if (item.getItems() != null && !item.getItems().isEmpty()) {

                String text = ((ArticleDetailContentItemCommon) item.getItems().get(0)).getText();
                if (text != null) {
                    // Remove target attribute from links
                    String textWithoutTarget = text.replace("target=\"_blank\"", "");
                    Spannable spannable = new SpannableString(TextUtils.trimTrailingWhitespace(Html.fromHtml(textWithoutTarget)));
                    this.text.setText(spannable, TextView.BufferType.SPANNABLE);
                }
            }

            title.setText(item.getTitle(), TextView.BufferType.SPANNABLE);
            // Link taps are routed to clickListener.onLinkClick; returning true marks the tap as
            // handled, so the default URL opening does not run.
            BetterLinkMovementMethod.linkifyHtml(this.text).setOnLinkClickListener((textView, url) -> {
                clickListener.onLinkClick(url);
                return true;
            });


        }
    }

    /**
     * Three constructors serve the basic, bold and subheader layouts, and each exposes a text view
     * with the same name.
     */
    class ContentTextItemHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ContentTextItemHolder(RecyclerviewitemArticledetailTextSubheaderBinding binding) {
            super(binding.getRoot());
            this.text = binding.text;
        }
        public ContentTextItemHolder(RecyclerviewitemArticledetailTextBinding binding) {
            super(binding.getRoot());
            this.text = binding.text;
        }
        public ContentTextItemHolder(RecyclerviewitemArticledetailTextBoldBinding binding) {
            super(binding.getRoot());
            this.text = binding.text;
        }

        /**
         * Strips " target=\"_blank\"", converts straight quotes to Czech typographic quotes, then
         * parses the HTML. An opening quote follows whitespace, the string start or '>'. A closing
         * quote is one not preceded by '=' or the other excluded characters and not followed by
         * '>', so attribute quotes such as href="x"> stay intact. Example: He said "go" now
         * becomes He said „go“ now.
         */
        private void bind(String item) {
            // Remove target attribute from links
            String textWithoutTarget = item.replace(" target=\"_blank\"", "");
            // Replace quotes with czech
            String replacedquotes = textWithoutTarget.replaceAll("\\s\"{1}"," „")
                    .replaceAll("^\"{1}","„")
                    .replaceAll(">\"{1}",">„")
                    .replaceAll("(?<=[^(=|\\\\)])(\"{1}(?=[^>]))","“");

            Spannable spannable = new SpannableString(TextUtils.trimTrailingWhitespace(Html.fromHtml(replacedquotes)));
            text.setText(spannable, TextView.BufferType.SPANNABLE);
            // Link taps end up at clickListener.onLinkClick, and returning true marks them as
            // handled.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            BetterLinkMovementMethod.linkifyHtml(text).setOnLinkClickListener((textView, url) -> {
                clickListener.onLinkClick(url);
                return true;
            });
        }
    }

    class ContentSourceItemHolder extends RecyclerView.ViewHolder {
        TextView source;

        public ContentSourceItemHolder(RecyclerviewitemArticledetailSourceBinding binding) {
            super(binding.getRoot());
            this.source = binding.source;
        }

        /**
         * Produces "SOURCE-LABEL: value", or an empty string when there is no source. setData adds
         * this row only when a source exists.
         */
        private void bind(ArticleDetail item) {
            String text = "";
            if (!cz.valnovia.sport.utils.TextUtils.isNullOrEmpty(item.getSource()))
                text += String.format("%s: %s", context.getString(R.string.source).toUpperCase(), item.getSource());

            source.setText(text);
        }
    }

    /**
     * Static, so it does not read any adapter state; everything it shows comes from the bound
     * item.
     */
    static class ContentTwitterHolder extends RecyclerView.ViewHolder {
        ViewGroup view;

        public ContentTwitterHolder(RecyclerviewitemArticledetailWebviewHolderBinding binding) {
            super(binding.getRoot());
            this.view = (ViewGroup) binding.getRoot();
        }

        /**
         * The WebView belongs to the content item, not to the holder. removeAllViews clears
         * whatever this recycled holder showed before. The WebView is then detached from its
         * previous parent, because Android lets a view have only one parent and addView throws
         * otherwise.
         */
        private void bind(ArticleDetailContentTwitter item) {
            WebView webView = item.getWebView();
            view.removeAllViews();
            if (webView != null) {
                if (webView.getParent() != null)
                    ((ViewGroup) webView.getParent()).removeView(webView);

                view.addView(webView);
            }
        }
    }

    static class ContentYoutubeHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        ImageButton playButton;

        public ContentYoutubeHolder(RecyclerviewitemArticledetailYoutubeBinding binding) {
            super(binding.getRoot());
            this.imageView = binding.image;
            this.titleView = binding.text;
            this.playButton = binding.play;
        }

        /**
         * The thumbnail, title and play action are set only when the embed exists. Play starts
         * YoutubeActivity with the item's id under the "VIDEO_ID" extra.
         */
        private void bind(ArticleDetailContentYoutube item) {
            if (item.getEmbed() != null) {
                Picasso.get()
                        .load(item.getEmbed().getThumbnailUrl())
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageView);

                titleView.setText(item.getEmbed().getTitle());

                playButton.setOnClickListener(ev -> {
                    Intent intent = new Intent(itemView.getContext(), YoutubeActivity.class);
                    intent.putExtra("VIDEO_ID", item.getId());
                    itemView.getContext().startActivity(intent);
                });
            }
        }
    }

    static class ContentFacebookHolder extends RecyclerView.ViewHolder {
        ViewGroup view;

        public ContentFacebookHolder(@NonNull View itemView) {
            super(itemView);
            this.view = (ViewGroup) itemView;
        }

        /**
         * Uses the same steps as the Twitter holder: clear the container, detach the item's
         * WebView from any earlier parent, then attach it here.
         */
        private void bind(ArticleDetailContentFacebook item) {
            WebView webView = item.getWebView();
            view.removeAllViews();
            if (webView != null) {
                if (webView.getParent() != null)
                    ((ViewGroup) webView.getParent()).removeView(webView);

                view.addView(webView);
            }
        }
    }
}
