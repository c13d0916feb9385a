/*
 * Models a YouTube item inside an article and turns it into a thumbnail ImageView. Gson fills id,
 * and init keeps the Context weakly and builds a first, blank view. fetchData then asks the oEmbed
 * endpoint for the video's metadata. When a reply arrives, the embed is stored and, if init
 * already ran, prepare builds a new view that Picasso fills with the thumbnail.
 */
package cz.valnovia.sport.data.model;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.utils.TextUtils;

import java.lang.ref.WeakReference;

public class ArticleDetailContentYoutube extends ArticleDetailContentItemCommon {
    @Expose
    @SerializedName("id")
    private String id;
    private ImageView imageView;
    /**
     * True while a request is pending, so fetchData sends no second one; both callbacks reset it,
     * which lets a failed call be retried.
     */
    private boolean fetching;
    private WeakReference<Context> context;
    private YoutubeEmbed embed;

    public String getId() {
        return id;
    }

    public boolean isEmpty() {
        try {
            return TextUtils.isNullOrEmpty(id);
        } catch (Exception e) {
            return true;
        }
    }

    public void init(Context context) {
        this.context = new WeakReference<>(context);
        prepare();
    }

    public void fetchData() {
        if (fetching || embed != null) return;
        fetching = true;
        String url = "https://www.youtube.com/oembed?url=youtube.com/watch?v=" + id + "&format=json";
        ApiCalls.getInstance().getYoutubeEmbed(url, embed -> {
            fetching = false;
            if (embed == null) return;
            this.embed = embed;
            // prepare reads this.context, which stays null until init runs, so without init the
            // embed is kept but no view is built.
            if (context != null) prepare();
        }, throwable -> {
            fetching = false;
            if (throwable != null && throwable.getDescription() != null) {
                Log.e("TWITTER", throwable.getDescription());
            }
        });
    }

    /**
     * Each call replaces imageView with a new instance, so a view taken from getWebView before the
     * reply arrived never gets the thumbnail; if the Context was collected, nothing changes.
     */
    private void prepare() {
        Context context = this.context.get();
        if (context == null) {
            return;
        }

        imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (embed != null && !TextUtils.isNullOrEmpty(embed.thumbnailUrl)) {
            Picasso.get().load(embed.thumbnailUrl).into(imageView);
        }
    }

    public ImageView getWebView() {
        return imageView;
    }

    public YoutubeEmbed getEmbed() {
        return embed;
    }
}
