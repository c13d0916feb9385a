package cz.calvotia.ct.videoplayer.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import cz.calvotia.ct.videoplayer.api.model.CTPlaylist;
import cz.calvotia.ct.videoplayer.api.model.CTPlaylistItem;
import cz.calvotia.ct.videoplayer.api.model.CTPlaylistItemType;
import cz.calvotia.ct.videoplayer.api.model.CTPlaylistUrl;
import cz.calvotia.ct.videoplayer.api.model.CTPlaylistUrlErrors;
import cz.calvotia.ct.videoplayer.playback.CtMultiQualityUrlStreamPlaybackItem;
import cz.calvotia.ct.videoplayer.playback.CtVastPlaybackItem;
import cz.calvotia.ct.videoplayer.tracker.CtGemiusTrackingSetup;
import cz.calvotia.videoplayer.VideoPlaylistApiServiceInterface;
import cz.calvotia.videoplayer.api.VideoPlaylistRequest;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.QualityPlaybackSourceCriteria;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.tracker.gemius.GemiusTrackingSetup;
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptContentMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenAdType;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenContentMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadataFallbacksAndOverrides;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;
import cz.calvotia.videoplayer.util.PlayerErrorHelper;
import cz.calvotia.videoplayer.util.PositionCachable;
import cz.calvotia.videoplayer.vast.VastProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import timber.log.Timber;

/**
 * Service for getting URLs of actual video and supporting "items".
 * At first, <b>playlistUrlService</b> api is called which fetches basic playlist information for a video.
 *
 * The json fetching with the URL listed in the previous step is initialized by defining the VideoPlaylistRequest object,
 * whose quality field must be set to a certain quality.
 */
public class VideoPlaylistApiService implements VideoPlaylistApiServiceInterface {

    private final Handler handler;
    private final String endpoint;
    private final OkHttpClient okHttpClient;
    private final PositionCachable positionProvider;
    private final Gson gson;
    private final StreamResolverService streamResolverService;
    private final VastProcessor vastProcessor;
    private final GemiusParams gemiusParams;
    private final NielsenParams nielsenParams;
    private final String playlistUrlApiUrlPart = "/services/ivysilani/xml/playlisturl/";
    /**
     * Only the first element is requested for video, so this array needs at least one entry.
     */
    private String[] allowedVideoQualities;

    /**
     * @param endpoint
     * @param okHttpClient
     * @param streamResolverService
     * @param vastProcessor
     * @param gemiusParams
     * @param nielsenParams
     * @param allowedVideoQualities     qualities to request; only the first one is fetched
     * @param positionProvider
     */
    public VideoPlaylistApiService(String endpoint, OkHttpClient okHttpClient, StreamResolverService streamResolverService, VastProcessor vastProcessor,
                                   GemiusParams gemiusParams, NielsenParams nielsenParams, String[] allowedVideoQualities,
                                   PositionCachable positionProvider) {
        // Bound to the main looper, so listener callbacks and the playback items given this
        // handler run on the UI thread, whatever thread built the service.
        this.handler = new Handler(Looper.getMainLooper());
        this.okHttpClient = okHttpClient;
        this.positionProvider = positionProvider;
        this.gson = new GsonBuilder().create();
        this.streamResolverService = streamResolverService;
        this.endpoint = endpoint;
        this.vastProcessor = vastProcessor;
        this.gemiusParams = gemiusParams;
        this.nielsenParams = nielsenParams;
        // for json fetcher thread
        this.allowedVideoQualities = allowedVideoQualities;
        Timber.d("Initializing VideoPlaylistApiService with " + Arrays.toString(allowedVideoQualities));
    }

    @Override
    public void loadBasicPlaylistsForRequest(final String token, VideoPlaylistRequest request,
                                             PlaylistLoadListener listener) {
        loadBasicPlaylistsForRequest(token, request.audioOnly, request, listener);
    }

    @Override
    public void loadBasicPlaylistsForRequest(final String token, boolean isAudio, final VideoPlaylistRequest vpr,
                                             final PlaylistLoadListener listener) {
        // here is audio-only handled
        final String[] qualities = isAudio ? new String[] {"audio"} : this.allowedVideoQualities;

        // This map is local to one call and is touched only by the fetcher thread.
        final Map<String, CTPlaylist> fetchedJsonMap = new HashMap<>();

        // start fetcher thread
        Thread jsonFetcherThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Timber.d("run(): satrting palylist fetcher thread, q: %s", Arrays.asList(qualities));
                for(int i = 0; i < qualities.length; i++) {
                    String quality = qualities[i];
                    CTPlaylist playlist;
                    try {
                        // The request object is changed in place. buildPlaybackPlaylist later
                        // reads vpr.quality to decide audio mode and to key the quality mapping,
                        // so this assignment must come before the playlist is built.
                        vpr.quality = quality;
                        playlist = loadAndParsePlaylist(token, vpr);
                        // Null covers a failed HTTP status, playlistUrl XML that cannot be parsed,
                        // and an empty playlist URL.
                        if(playlist == null) {
                            Timber.d("run(): loadAndParsePlaylist returned null, aborting");
                            handleErrorOnMainThread(listener, vpr);
                            return;
                        }
                    } catch (IOException e) {
                        Timber.d(e, "parseJsonAndBuildPlaylist():IOException ");
                        handleErrorOnMainThread(listener, vpr);
                        return;
                    } catch (JsonParseException e) {
                        Timber.d(e, "parseJsonAndBuildPlaylist(): JsonParseException");
                        handleErrorOnMainThread(listener, vpr);
                        return;
                    } catch (NullPointerException e) {
                        Timber.d(e, "parseJsonAndBuildPlaylist(): NullPointerException");
                        handleErrorOnMainThread(listener, vpr);
                        return;
                    }

                    fetchedJsonMap.put(quality, playlist);
                    // only the first quality is fetched
                    break;
                }

                Timber.d("got playlists for qualities %s", Arrays.asList(qualities));

                final PlaybackPlaylist result;
                // The loop stops after its first pass, so qualities[0] is the only quality ever
                // fetched and the only key stored. Every failure before this point has already
                // posted onError and returned.
                result = buildPlaybackPlaylist(vpr, fetchedJsonMap.get(qualities[0]));

                if(result != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result, vpr);
                        }
                    });
                } else {
                    handleErrorOnMainThread(listener, vpr);
                }

                Timber.d("run(): finished playlist fetcher thread");
            }

        }, "playlist json fetcher");

        jsonFetcherThread.start();
    }

    private void handleErrorOnMainThread(final PlaylistLoadListener listener, final VideoPlaylistRequest vpr) {
        // Posts to the main looper, so onError runs on the UI thread just like onSuccess.
        handler.post(() -> listener.onError(vpr));
    }

    /**
     * Fetches the playlist for the request's quality, or parses the emergency json when one is given.
     * @param token
     * @param vpr
     * @return parsed playlist, or null when it could not be obtained
     * @throws IOException
     */
    private CTPlaylist loadAndParsePlaylist(final String token, final VideoPlaylistRequest vpr) throws IOException {

        // this is emergency non-playlistUrl-call :)
        if(vpr.emergencyJson != null) {
            // last chance to get the streams
            Timber.d("Playlist response is: \n%s", vpr.emergencyJson);
            // With emergency JSON present, both network calls are skipped, and the quality set on
            // the request plays no part in fetching.
            CTPlaylist result = gson.fromJson(vpr.emergencyJson, CTPlaylist.class);
            Timber.d("Internal PlaybackPlaylist created");
            return result;
        }

        // call playlistUrl and process it's response...
        Request req = buildPlaylistRequest(token, vpr);
        Response response = okHttpClient.newCall(req).execute();
        // Any status outside 200–299 returns null, which the caller turns into onError.
        if(response.isSuccessful()) {
            Timber.i("PlaylistUrl response obtained");

            // This reads and consumes the response body. Null means no usable playlist URL.
            CTPlaylistUrl playlistUrl = processPlaylistUrlResult(response, vpr);
            if(playlistUrl == null) {
                return null;
            }

            // ...call playlist and parse it
            Request request = new Request.Builder().
                    url(playlistUrl.getTrimmedValue()).
                    get().
                    build();
            Timber.i("Geting playlist from %s ", playlistUrl.getTrimmedValue());
            Response jsonResponse = okHttpClient.newCall(request).execute();
            CTPlaylist result = null;
            if(jsonResponse != null) {
                Timber.i("Playlist obtained from %s", playlistUrl.getTrimmedValue());
                String fetchedJson = jsonResponse.body().string();
                Timber.d("Playlist response is: \n%s", fetchedJson);
                result = gson.fromJson(fetchedJson, CTPlaylist.class);
                Timber.d("Internal PlaybackPlaylist created");
            }
            return result;
        } else {
            return null;
        }
    }

    private Request buildPlaylistRequest(final String token, final VideoPlaylistRequest vpr) {
        // Sent as a form-encoded POST body. canPlayDRM is always "true".
        FormEncodingBuilder params = new FormEncodingBuilder().
                add("token", token).
                add("ID", vpr.videoId).
                add("playerType", vpr.playerType).
                add("quality", vpr.quality).
                add("playlistType", vpr.playlistType).
                // DRM thingie
                        add("canPlayDRM", "true");

        // optional parameters
        if(vpr.indexId != null) {
            params.add("indexID", "" + vpr.indexId);
        }
        // The offsets are sent only as a pair, and one without the other is dropped.
        if(vpr.startOffset != null && vpr.endOffset != null) {
            params.add("startOffset", "" + vpr.startOffset);
            params.add("endOffset", "" + vpr.endOffset);
        }

        Timber.i("Loading playlist for ID %s (pluyerType %s, quailty %s, playlistType %s, indexID %s, s/e offset %s/%s)",
                vpr.videoId, vpr.playerType, vpr.quality, vpr.playlistType,
                vpr.indexId, vpr.startOffset, vpr.endOffset);

        RequestBody body = params.build();
        // playlistUrlApiUrlPart begins with "/", so an endpoint with a trailing slash would yield
        // "//".
        String apiUrl = endpoint.concat(playlistUrlApiUrlPart);
        return new Request.Builder().url(apiUrl).post(body).build();
    }

    private void callErrorListenerOnMainThread(final LoadAndParsePlaylistListener listener, final VideoPlaylistRequest vpr) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(vpr);
                }
            });
    }

    /**
     * Parses xml obtained from playlistUrl call and translates it into {@link cz.calvotia.ct.videoplayer.api.model.CTPlaylistUrl} instance.
     * In case of error, null is returned.
     * @param response
     * @param vpr
     * @return
     */
    private CTPlaylistUrl processPlaylistUrlResult(Response response, final VideoPlaylistRequest vpr) {
        CTPlaylistUrl playlistUrl;
        Serializer serializer = new Persister();
        String playlistUrlString = null;
        try {
            playlistUrlString = response.body().string();
            // The body can be read only once, so its text is kept in playlistUrlString. If the
            // success form fails to parse, the same text is tried again as an error document.
            playlistUrl = serializer.read(CTPlaylistUrl.class, playlistUrlString);
        } catch(Exception e) {

            Timber.e(e, "Unable to parse playlistUrl file:\n%s", playlistUrlString);

            String errorMessage = null;
            if(playlistUrlString != null) {
                try {
                    CTPlaylistUrlErrors obtainedErrors = serializer.read(CTPlaylistUrlErrors.class, playlistUrlString);
                    if((obtainedErrors != null) && (obtainedErrors.errors != null) && obtainedErrors.errors.size() > 0) {
                        // we really should take x from errors/error[x].
                        // on the contrary, I want to show it from the FIRST one only.
                        errorMessage = obtainedErrors.errors.get(0);
                    }
                } catch(Exception innerEx) {
                    Timber.e(innerEx, "Ok, no <errors> either.");
                }
            }

            // in real scenario, we should report exception (to distinguish playlistUrl invalid, or <error> returned and so on.)
            // Eventually, some text "Video currently not available" or something similar should be shown to user.
            if(errorMessage != null) {
                String msg = String.format("PlaylistUrl call returned error: %s", errorMessage);
            }
            return null;
        }

        // A blank URL after trimming counts the same as a missing one.
        if((playlistUrl == null) || (playlistUrl.getTrimmedValue() == null) || ("".equals(playlistUrl.getTrimmedValue()))) {
            Timber.e("no playlist url returned");
            return null;
        }

        return playlistUrl;
    }

    private void handlePlaylistException(String msg, Response response,
                                         final LoadAndParsePlaylistListener listener, final Exception e, final VideoPlaylistRequest vpr) {
        Timber.e(e, msg);
        PlayerErrorHelper.createReportBuilderForOkHttpError(response, msg).exception(e).send();
        callErrorListenerOnMainThread(listener, vpr);
    }

    private PlaybackPlaylist buildPlaybackPlaylist(VideoPlaylistRequest vpr, final CTPlaylist ctplaylist) {
        String playlistTitle;
        List<PlaybackItemInterface> playlist = new ArrayList<>();
        // This must match the "audio" quality chosen in loadBasicPlaylistsForRequest, because
        // audio-only requests are recognised only through it.
        boolean isAudio = "audio".equals(vpr.quality);

        /*
        * --- Stream data
        */

        if (ctplaylist.getSetup().getVast() != null && ctplaylist.getSetup().getVast().containsKey("preRoll")) {
            // Pre-roll ads go ahead of all content entries. The map value is assumed to be a list
            // of strings.
            createVastItems(playlist, (List<String>) ctplaylist.getSetup().getVast().get("preRoll"), vpr.vastParams, "pre-roll");
        }

        playlistTitle = vpr.customTitle;
        int pos = 0;

        NielsenContentMetadata mainNielsenContentMetadata = null;

        // Each entry yields one stream item, in response order. An entry counts as a fragment when
        // the request has a start offset or an index id.
        for(CTPlaylistItem item : ctplaylist.getPlaylist()) {

            // create gemius params for this item
            GemiusTrackingSetup setupContainer = createGemiusTrackingSetup(ctplaylist, item);
            String title = null;
            if (item.getTitle() != null) {
                title = item.getTitle();
            }
            // The first entry that has a title names the playlist unless customTitle is set. A
            // non-null customTitle, even an empty one, keeps item titles out, but only a non-empty
            // one sets the override flag below.
            if (playlistTitle == null) {
                playlistTitle = title;
            }
            // create Nielsen metadata for this item
            NielsenContentMetadata icm = createNielsenMetadata(item, vpr.nielsenMetadataFallbacks,
                    vpr.startOffset != null || vpr.indexId != null);
            // create ScriptMetadata
            AdScriptMetadata adm = createAdScriptMetadata(item, vpr.nielsenMetadataFallbacks,
                    vpr.startOffset != null || vpr.indexId != null);
            // The first content entry's metadata becomes the main metadata for the whole playlist.
            if(mainNielsenContentMetadata == null) {
                mainNielsenContentMetadata = icm;
            }

            // we need to know, which url belongs to which quality
            Map<QualityPlaybackSourceCriteria, CTPlaylistItem> urlQualityMapping =  new HashMap<>();
            // pos follows the loop index, so this is the same entry as item. Each stream item
            // therefore gets a one-entry mapping keyed by the requested quality.
            if(ctplaylist.getPlaylist().get(pos) != null) {
                CTPlaylistItem urlItem = ctplaylist.getPlaylist().get(pos);
                QualityPlaybackSourceCriteria criteria = new QualityPlaybackSourceCriteria(vpr.quality);
                urlQualityMapping.put(criteria, urlItem);
            }

            CtMultiQualityUrlStreamPlaybackItem csi = new CtMultiQualityUrlStreamPlaybackItem(
                    title,
                    CTPlaylistItemType.LIVE.equals(item.getType()),
                    urlQualityMapping,
                    handler,
                    streamResolverService,
                    setupContainer,
                    icm,
                    adm,
                    this.positionProvider,
                    item.getAspect());



            playlist.add(csi);

            pos++;

        }
        if (ctplaylist.getSetup().getVast() != null && ctplaylist.getSetup().getVast().containsKey("postRoll")) {
            createVastItems(playlist, (List<String>) ctplaylist.getSetup().getVast().get("postRoll"), vpr.vastParams, "post-roll");
        }

        // Every trackable item shares the metadata of the first content entry, including VAST
        // items when they implement NielsenTrackableItem. This pass must run after both ad lists
        // have been added.
        for(PlaybackItemInterface pi : playlist) {
            if(pi instanceof NielsenTrackableItem) {
                ((NielsenTrackableItem)pi).setMainMetadata(mainNielsenContentMetadata);
            }
        }


        PlaybackPlaylist pp = new PlaybackPlaylist(playlist, ctplaylist.getSetup().getPreviewImageUrl(), isAudio);

        // custom title - in fact just playlist title overrides
        if(!TextUtils.isEmpty(vpr.customTitle)) {
            // playlist title overrides items widget title
            pp.setPlaylistTitleOverridesItemTitle(true);
        }

        // otherwise the playlist will not know what value to return
        pp.setTitle(playlistTitle);

        return pp;

    }

    /**
     *
     * @param playlistItem item of CTPlaylist
     * @param params {@link cz.calvotia.videoplayer.api.VideoPlaylistRequest#nielsenMetadataFallbacks} object with metadata added by application
     * @param isFragment whether only a part of the video is played
     * @return
     */
    private NielsenContentMetadata createNielsenMetadata(CTPlaylistItem playlistItem,
                                                         NielsenMetadataFallbacksAndOverrides params, boolean isFragment) {
        NielsenContentMetadata ret;
        String contentId = null;
        String program = null;
        String title = null;
        boolean isFullEpisode = true;
        Date airdate = null;
        Long length = null;
        String episodeAssetId = null;
        boolean isLive = false;
        String stationCode = null;
        boolean isCt24 = false;

        isLive = CTPlaylistItemType.LIVE.equals(playlistItem.getType());
        contentId = isLive ? playlistItem.getAssetId() : playlistItem.getId();
        // indexOf(...) == 0 means the asset id starts with "CT24-". Such VOD items get a fixed
        // program name and the app's fallback title, and they are not full episodes unless
        // overridden below.
        isCt24 = playlistItem.getAssetId() != null && playlistItem.getAssetId().indexOf("CT24-") == 0;

        episodeAssetId = isLive ? "" : playlistItem.getAssetId();
        stationCode = isLive ? decideNielsenLiveStationCode(playlistItem) : "";


        if(isLive) {
            // live video with asset id e.g. CT1
            program = playlistItem.getAssetId();
            // 86400 is 24 × 60 × 60, the length reported for a whole broadcast day.
            length = 86400L; // means 24h broadcast
            title = playlistItem.getTitle();
        } else {
            // VOD
            if(isCt24) {
                program = "Obsah zpravodajsk\u00fdch port\u00e1l\u016f";
                title = params.getVideoTitleFallback();
            } else {
                program = playlistItem.getTitle();
                // The gemius NAZEV value is used as the title only when it is non-empty. Otherwise
                // the app's fallback title is used.
                title = (playlistItem.getGemius() != null && playlistItem.getGemius().get("NAZEV") != null && !playlistItem.getGemius().get("NAZEV").isEmpty()) ?
                        playlistItem.getGemius().get("NAZEV") :
                        params.getVideoTitleFallback();
            }

            airdate = params.getAirdateFallback();
            // The deprecated Date constructor counts years from 1900 and months from 0. So (70, 0,
            // 1, 0, 0, 1) is 1 January 1970 at 00:00:01 in the default time zone.
            if(airdate == null) {
                // default airdate
                airdate = new Date(70, 0, 1, 0, 0, 1);
            }

            isFullEpisode = !isFragment && !isCt24;

            // A missing duration leaves the length null. Otherwise longValue() keeps only the
            // whole part of a fractional duration.
            length = playlistItem.getDuration() != null  ? Long.valueOf(playlistItem.getDuration().longValue()) : null;
        }

        // overrides for fullEpisode and program
        // this eventually overrides the two previous steps
        isFullEpisode = params.getOverrideIsFullEpisode() != null ?
                    params.getOverrideIsFullEpisode().booleanValue() :
                    isFullEpisode;
        // These overrides apply to live and VOD items alike. An empty override program is ignored,
        // while any non-null full-episode override wins even for fragments and CT24 items.
        program = params.getOverrideProgram() != null && !params.getOverrideProgram().isEmpty() ? params.getOverrideProgram() : program;

        ret = new NielsenContentMetadata(isLive, this.nielsenParams.nielsenAssetIdPrefix, contentId, program, title, airdate, isFullEpisode, episodeAssetId, stationCode, "");
        ret.setLength(length);
        return ret;
    }

    /**
     *
     * @param playlistItem item of CTPlaylist
     * @param params {@link cz.calvotia.videoplayer.api.VideoPlaylistRequest#nielsenMetadataFallbacks} object with metadata added by application
     * @param isFragment whether only a part of the video is played
     * @return
     */
    private AdScriptMetadata createAdScriptMetadata(CTPlaylistItem playlistItem,
                                                         NielsenMetadataFallbacksAndOverrides params, boolean isFragment) {
        AdScriptContentMetadata ret;
        String contentId = null;
        String program = null;
        String title = null;
        Integer length = null;
        String episodeAssetId = null;
        boolean isLive = false;
        boolean isCt24 = false;

        isLive = CTPlaylistItemType.LIVE.equals(playlistItem.getType());
        // This follows the same live/VOD rules as the Nielsen metadata but carries no airdate,
        // station code or full-episode flag.
        contentId = isLive ? playlistItem.getAssetId() : playlistItem.getId();
        isCt24 = playlistItem.getAssetId() != null && playlistItem.getAssetId().indexOf("CT24-") == 0;

        episodeAssetId = isLive ? "" : playlistItem.getAssetId();


        if(isLive) {
            // live video with asset id e.g. CT1
            program = playlistItem.getAssetId();
            length = 86400; // means 24h broadcast
            title = playlistItem.getTitle();
        } else {
            // VOD
            if(isCt24) {
                program = "Obsah zpravodajsk\u00fdch port\u00e1l\u016f";
                title = params.getVideoTitleFallback();
            } else {
                program = playlistItem.getTitle();
                title = (playlistItem.getGemius() != null && playlistItem.getGemius().get("NAZEV") != null && !playlistItem.getGemius().get("NAZEV").isEmpty()) ?
                        playlistItem.getGemius().get("NAZEV") :
                        params.getVideoTitleFallback();
            }

            // A missing duration leaves the length null. Otherwise the value is narrowed with
            // intValue().
            length = playlistItem.getDuration() != null  ? Integer.valueOf(playlistItem.getDuration().intValue()) : null;
        }

        // override for program
        program = params.getOverrideProgram() != null && !params.getOverrideProgram().isEmpty() ? params.getOverrideProgram() : program;

        ret = new AdScriptContentMetadata(isLive, contentId, program, title, episodeAssetId);
        ret.setLength(length);
        return ret;
    }

    /**
     * Maps live channel asset id to Nielsen station code.
     * @param playlistItem
     * @return
     */
    private String decideNielsenLiveStationCode(CTPlaylistItem playlistItem) {
        String assetId = playlistItem.getAssetId();
        // Switching on a null String throws NullPointerException, so live items need an asset id.
        // Channels not listed get the configured default code.
        switch(assetId) {
            case "CT1":
                return "1";
            case "CT2":
                return "2";
            case "CT4":
                return "8";
            case "CT24":
                return "7";
            default:
                return nielsenParams.getNielsenDefaultLivec0();
        }
    }

    /**
     * Creates params' holder object.
     * If we have any hitcollector/id from api's response, use it.
     * If not, fall back too default ones, supplied by "source" app.
     * @param json
     * @param curJson
     * @return
     */
    private GemiusTrackingSetup createGemiusTrackingSetup(CTPlaylist json, CTPlaylistItem curJson) {
        String hitcollector = gemiusParams.defaultGemiusHitcollector;
        String identifier = gemiusParams.defaultGemiusIdentifier;
        // default settings are overriden *if and only if*
        //  a) forceGemiusSetup is not set
        //  b) json has gemiusConfig element properly filled
        if(!gemiusParams.forceDefaultGemiusSetup && (json.getSetup().getGemiusHitcollector() != null) && (json.getSetup().getGemiusTrackingId() != null)) {
            hitcollector = json.getSetup().getGemiusHitcollector();
            identifier = json.getSetup().getGemiusTrackingId();
        }

        // zero duration is passed as -1
        int duration = 0;
        if (curJson.getDuration() != null) {
            // Rounded to the nearest whole number, so 12.6 becomes 13. A value of 0.4 rounds to 0
            // and is then sent as -1, as is a missing duration.
            duration = (int)Math.round(curJson.getDuration().doubleValue());
        }
        if(duration == 0) {
            duration = -1;
        }
        GemiusTrackingSetup ret = new CtGemiusTrackingSetup(
                identifier,
                hitcollector,
                curJson.getGemius() != null ? curJson.getGemius().get("KATEGORIE") : null,
                curJson.getGemius() != null ? curJson.getGemius().get("ID") : null,
                duration,
                curJson.getGemius());

        return ret;
    }

    /**
     * It goes through strings in {@code vastJson} and uses them to create VAST items.
     * @param queueItems
     * @param vastJson
     * @param vastGalleryId has to be choosen by the app developer
     * @param adType "pre-roll" or "post-roll"
     */
    private void createVastItems(List<PlaybackItemInterface> queueItems, List<String> vastJson, String vastGalleryId, String adType) {
        for (String vast : vastJson) {
            // Null entries are skipped, and the rest are appended in list order after whatever the
            // queue already holds.
            if (vast != null) {
                if (vastGalleryId != null) {
                    // String.replace swaps every "VOD;" occurrence. For example, with id "abc" the
                    // fragment "VOD;x" becomes "VOD;abc;x". Without an id the string is used
                    // unchanged.
                    vast = vast.replace("VOD;", "VOD;"+vastGalleryId+";");
                }
                CtVastPlaybackItem vpi = new CtVastPlaybackItem(vast, handler);
                // Any adType other than "post-roll" is treated as pre-roll.
                if("post-roll".equals(adType)) {
                    vpi.setNielsenAdType(NielsenAdType.postroll);
                } else {
                    vpi.setNielsenAdType(NielsenAdType.preroll);
                }
                vpi.setNielsenAssetPrefix(this.nielsenParams.nielsenAssetIdPrefix);
                vpi.setVastProcessor(this.vastProcessor);
                queueItems.add(vpi);
            }
        }
    }

    /**
     * Spicific parameters for Gemius analytics.
     *
     */
    public static class GemiusParams {

        private final String defaultGemiusHitcollector;
        private final String defaultGemiusIdentifier;
        private final boolean forceDefaultGemiusSetup;

        public GemiusParams(String defaultGemiusHitcollector, String defaultGemiusIdentifier, boolean forceDefaultGemiusSetup) {
            this.defaultGemiusHitcollector = defaultGemiusHitcollector;
            this.defaultGemiusIdentifier = defaultGemiusIdentifier;
            this.forceDefaultGemiusSetup = forceDefaultGemiusSetup;
        }

        /**
         * This hitcollector is used when {@link #forceDefaultGemiusSetup} is set to true or when the call of PlaylistUrl
         * returns empty {@code gemiusConfig} in {@code Setup} section.
         * @return
         */
        public String getDefaultGemiusHitcollector() {
            return this.defaultGemiusHitcollector;
        }

        /**
         * This identifier is used when {@link #forceDefaultGemiusSetup} is set to true or when the call of PlaylistUrl
         * returns empty {@code gemiusConfig} in {@code Setup} section.
         * @return
         */
        public String getDefaultGemiusIdentifier() {
            return this.defaultGemiusIdentifier;
        }

        /**
         * When true, default values are always used for Gemius session.
         * When false, and the values are empty/nullish in the response from backend, the default ones
         * are used instead.
         * @return
         */
        public boolean isForceDefaultGemiusSetup() {
            return this.forceDefaultGemiusSetup;
        }

    }

    /**
     * Nielsen specific parameters to be configured by developer.
     */
    public static class NielsenParams {

        /**
         * Prefix for Nielsen asset ids.
         */
        private final String nielsenAssetIdPrefix;

        /**
         * Station code used for live streams with no known channel.
         */
        private final String nielsenDefaultLivec0;


        /**
         *
         * @param nielsenAssetIdPrefix See {@link #getNielsenAssetIdPrefix()}
         * @param nielsenDefaultLivec0 See {@link #getNielsenDefaultLivec0()}
         */
        public NielsenParams(String nielsenAssetIdPrefix, String nielsenDefaultLivec0) {
            this.nielsenAssetIdPrefix = nielsenAssetIdPrefix;
            this.nielsenDefaultLivec0 = nielsenDefaultLivec0;
        }

        /**
         * Prefix for Nielsen asset ids.
         * @return
         */
        public String getNielsenAssetIdPrefix() {
            return this.nielsenAssetIdPrefix;
        }

        /**
         * Station code used for live streams with no known channel.
         * @return
         */
        public String getNielsenDefaultLivec0() {
            return this.nielsenDefaultLivec0;
        }
    }

}
