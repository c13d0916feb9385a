/*
 * Plays a VAST ad whose request URL is rewritten before it reaches the superclass, with
 * ";mobileapp;android" appended to the keywords parameter. After the superclass finishes
 * preparing, prepareCompleted builds Nielsen and AdScript ad metadata from the ad title, an id
 * taken from the media file URL, and the ad duration. That step reads nielsenAdType and
 * nielsenAssetPrefix, so those setters need to be called before preparation completes. Content
 * metadata for the main programme is set from outside through setMainMetadata, and hasMetadata
 * requires both it and the ad metadata.
 */
package cz.calvotia.ct.videoplayer.playback;

import android.net.Uri;
import android.os.Handler;

import cz.calvotia.videoplayer.playback.item.VastPlaybackItem;
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptAdMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenAdMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenAdType;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenContentMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;
import cz.calvotia.videoplayer.vast.model.MediaFile;

import java.util.Set;

import timber.log.Timber;

public class CtVastPlaybackItem extends VastPlaybackItem implements NielsenTrackableItem {

    /**
     * The name of the query parameter whose value receives the suffix.
     */
    public static final String KEYWORDS = "keywords";
    private String nielsenAssetPrefix;
    private NielsenAdType nielsenAdType;
    private AdScriptMetadata adScriptMetadata;
    private NielsenMetadata nielsenMetadata;
    private NielsenContentMetadata nielsenMainMetadata;


    public CtVastPlaybackItem(String vastUrl) {
        super(fixUrl(vastUrl));
    }

    public CtVastPlaybackItem(String vastUrl, Handler handler) {
        super(fixUrl(vastUrl), handler);

    }

    /**
     * Rebuilds the URI from its scheme, authority and path, then adds one entry per distinct
     * parameter name using that name's first value; the fragment and any repeated values are
     * dropped. For example, ?keywords=sport&x=1 becomes ?keywords=sport;mobileapp;android&x=1.
     */
    private static String fixUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = new Uri.Builder();
        builder = builder.scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath());

        Set<String> queryParams = uri.getQueryParameterNames();
        for(String param : queryParams) {
            if(KEYWORDS.equals(param)) {
                builder.appendQueryParameter(param, uri.getQueryParameter(KEYWORDS).concat(";mobileapp;android"));
            }else {
                builder.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }
        Uri fixedUri = builder.build();
        Timber.d("VAST uri: %s\nfixed:%s", uri, fixedUri);
        return fixedUri.toString();
    }

    @Override
    protected void prepareCompleted() {
        // When the wrapper is missing or invalid, both metadata fields keep their previous values,
        // which are null before the first successful prepare.
        if(videoAdWrapper != null && videoAdWrapper.isValid()) {
            String adSmId       = "";
            String assetId = "";
            // The first two characters of the title are kept only if they are 02, 03 or 04. For
            // example, "03spot" gives "03", while "05spot" or a one-character title gives an empty
            // string.
            if(videoAdWrapper.getAdTitle() != null && videoAdWrapper.getAdTitle().length() > 1) {
                adSmId = videoAdWrapper.getAdTitle().substring(0, 2);
                if (!adSmId.equals("02") && !adSmId.equals("03") && !adSmId.equals("04")){
                    adSmId = "";
                }
            }
            MediaFile mediaFile = videoAdWrapper.getMediaFile();
            if(mediaFile != null) {
                // The original source is preferred over the source. A URL such as ...?id=123
                // yields assetId "123"; without an id parameter, assetId stays empty.
                Uri uri = Uri.parse(mediaFile.getOriginalSource() != null ? mediaFile.getOriginalSource() : mediaFile.getSource());
                if(uri != null && uri.getQueryParameter("id") != null) {
                    assetId = uri.getQueryParameter("id");
                }
            }
            Timber.i("nielsen asset id for ad: %s from source %s", assetId, mediaFile);
            // If the setters were not called beforehand, the ad type and prefix passed here are
            // null.
            nielsenMetadata = new NielsenAdMetadata(nielsenAdType, nielsenAssetPrefix, assetId, adSmId, videoAdWrapper.getAdTitle());
            nielsenMetadata.setLength(videoAdWrapper.getDurationSec());

            adScriptMetadata = new AdScriptAdMetadata(nielsenAdType, assetId, videoAdWrapper.getAdTitle(), videoAdWrapper.getAsmea());
            adScriptMetadata.setLength(videoAdWrapper.getDurationSec());
        }
    }

    @Override
    public AdScriptMetadata getAdScriptMetadata() {
        return adScriptMetadata;
    }

    @Override
    public NielsenMetadata getMetadata() {
        return nielsenMetadata;
    }

    @Override
    public NielsenContentMetadata getMainMetadata() {
        return nielsenMainMetadata;
    }

    @Override
    public void setMainMetadata(NielsenContentMetadata nielsenMainMetadata) {
        this.nielsenMainMetadata = nielsenMainMetadata;
    }

    public void setNielsenAdType(NielsenAdType nielsenAdType) {
        this.nielsenAdType = nielsenAdType;
    }

    public void setNielsenAssetPrefix(String nielsenAssetPrefix) {
        this.nielsenAssetPrefix = nielsenAssetPrefix;
    }

    public NielsenAdType getNielsenAdType() {
        return nielsenAdType;
    }

    @Override
    public boolean hasMetadata() {
        // Both the ad metadata from prepareCompleted and the main metadata from setMainMetadata
        // must be present.
        return nielsenMetadata != null && nielsenMainMetadata != null;
    }

    @Override
    public String getTitleAnalytics() {
        if(null != nielsenMetadata){
            // Reads the title back from the metadata's JSON form; before a valid ad has been
            // prepared, "<?>" is returned instead.
            return nielsenMetadata.toJSONObjectWithLength().optString("title");
        } else {
            return "<?>";
        }
    }
}
