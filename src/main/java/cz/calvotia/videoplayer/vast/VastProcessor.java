/*
 * Downloads a VAST XML document, parses it, rewrites each linear media file URL to its redirect
 * target and hands the result to a listener wrapped in a VideoAdWrapper. downloadAndProcessVast
 * enqueues the download on httpClient. Parsing and the blocking redirect checks then run on the
 * callback thread, using the client that does not follow redirects. Results and failures are
 * posted through a Handler, so listener methods run on the thread that constructed this object.
 * Both HTTP clients must be set through their setters before any download starts.
 */
package cz.calvotia.videoplayer.vast;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import cz.calvotia.videoplayer.playback.PlaybackItemError;
import cz.calvotia.videoplayer.util.PlayerErrorHelper;
import cz.calvotia.videoplayer.util.SimplePingProvider;
import cz.calvotia.videoplayer.vast.model.Ad;
import cz.calvotia.videoplayer.vast.model.Creative;
import cz.calvotia.videoplayer.vast.model.MediaFile;
import cz.calvotia.videoplayer.vast.model.Vast;

import java.io.IOException;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import timber.log.Timber;

public class VastProcessor {

    private OkHttpClient httpClient;
    private OkHttpClient okHttpClientNotFollowingRedirects;
    /**
     * Bound to the Looper of the constructing thread, so that thread must have one; listener
     * callbacks are posted here.
     */
    private Handler handler;

    public VastProcessor() {
        handler = new Handler();
    }

    /**
     * A malformed URL fails before any request is made. In every case the listener is called later
     * through the handler, never from within this call.
     */
    public void downloadAndProcessVast(String vastUrl, VastProcessorListener listener) {
        Timber.d("Starting download of VAST from %s", vastUrl);
        Request request;
        try {
            request = new Request.Builder().url(vastUrl).build();
        } catch (Exception e) {
            Timber.e(e, "Unable to parse vast url %s", vastUrl);
            triggerFailureAsync(listener, PlaybackItemError.vastError(String.format("Unable to parse vast url %s", vastUrl), e));
            return;
        }

        httpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Timber.e(e, "Request for VAST (%s) failed", request.httpUrl());
                triggerFailureOnMainThread(listener, PlaybackItemError.vastError(String.format("Request for VAST (%s) failed", request.httpUrl()), e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Timber.d("Download of VAST  sucessfull");
                // Runs on OkHttp's worker thread, so reading the body, parsing and the blocking
                // redirect checks all stay off the handler thread.
                onDownloadVastResponse(response, listener);
            }
        });
    }

    private void triggerFailureOnMainThread(final VastProcessorListener listener, final PlaybackItemError vastError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is tolerated on failure paths.
                if (listener != null) listener.onFailure(vastError);
            }
        });
    }

    /**
     * The checks run in order: unreadable body, null body, blank body after trimming, XML that
     * fails to parse, then a failed redirect check. The first one that fails posts a failure and
     * stops.
     */
    private void onDownloadVastResponse(com.squareup.okhttp.Response response, final VastProcessorListener listener) {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            Timber.e(e, "Failed to obtain vast body from request");
            triggerFailureOnMainThread(listener, PlaybackItemError.vastError(String.format("Request for VAST (%s) failed", response.request().httpUrl()), e));
            return;
        }

        if (body == null) {
            Timber.w("VAST vody is null");
            triggerFailureOnMainThread(listener, PlaybackItemError.vastError(String.format("Request for VAST (%s) failed", response.request().httpUrl()), null));
            return;
        } else body = body.trim();

        // The body was trimmed above, so a body of only whitespace counts as empty here.
        if ("".equals(body)) {
            Timber.w("VAST body is empty");
            triggerFailureOnMainThread(listener, PlaybackItemError.vastError(String.format("Request for VAST (%s) failed", response.request().httpUrl()), null));
            return;
        }

        Vast vast = parseVastXml(body);

        if (vast == null) {
            // This failure message carries the whole raw body along with the URL.
            triggerFailureOnMainThread(listener, PlaybackItemError.vastError(String.format("Request for VAST (%s) failed, boby %s", response.request().httpUrl(), body), null));
            return;
        }

        // resolveRedirect's error paths post their own failure, so nothing more is posted here.
        if (!resolveRedirects(vast, listener)) return;


        final Vast vastFinal = vast;
        // Success is posted only after every non-blank media source has been rewritten in place.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new VideoAdWrapper(vastFinal, createSimplePingProvider()));
            }
        });
    }

    /**
     * Walks ads, their inline creatives and each creative's linear media files, skipping null
     * lists. Each non-blank source is saved as the original source and replaced by its resolved
     * URL. The first null result returns false, and files already rewritten stay rewritten.
     */
    private boolean resolveRedirects(Vast vast, VastProcessorListener listener) {
        if (vast.getAds() != null) {
            for (Ad ad : vast.getAds()) {
                if (ad.getInline() != null && ad.getInline().getCreatives() != null) {
                    for (Creative creative : ad.getInline().getCreatives()) {

                        if(creative.getLinear() != null && creative.getLinear().getMediaFiles() != null)
                            for (MediaFile mediaFile : creative.getLinear().getMediaFiles()) {

                                if (mediaFile.getSource() != null && !"".equals(mediaFile.getSource().trim())) {
                                    mediaFile.setOriginalSource(mediaFile.getSource());
                                    mediaFile.setSource(resolveRedirect(mediaFile.getSource(), listener));
                                    if (mediaFile.getSource() == null) return false;
                                }

                            }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sends one blocking HEAD request and follows only one hop: a 301 or 302 returns its Location
     * header as-is, and any other status returns the URL unchanged. Parse and network errors post
     * a failure to the listener and return null.
     */
    private String resolveRedirect(String url, VastProcessorListener listener) {

        Request request;
        try {
            request = new Request.Builder().head().url(url).build();
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Unable to parse stream url %s", url);
            triggerFailureOnMainThread(listener, new PlaybackItemError(true, false, "Unable to reach stream."));
            return null;
        }
        try {

            // The client must not follow redirects; one that followed them would never expose the
            // 301 or 302, and the URL would come back unchanged.
            com.squareup.okhttp.Response response = okHttpClientNotFollowingRedirects.newCall(request).execute();

            if ( response.code() == 301 || response.code() == 302) {
                Timber.i("Redirect (%s) on stream url:\n%s\nresolving to:\n%s", response.code(), url, response.header("Location"));
                return response.header("Location");
            } else {
                Timber.i("No redirect - ok");
                return url;
            }
        } catch (IOException e) {
            triggerFailureOnMainThread(listener, new PlaybackItemError(true, false, "Unable to reach stream."));
            // Network failures are also reported with the request URL attached, while URL parse
            // failures are only logged.
            PlayerErrorHelper.createReportBuilderForOkHttpError(request, "Unable to check stream redirect")
                    .exception(e)
                    .send();
        }

        return null;

    }

    /**
     * Each ping is sent without waiting for a result, using httpClient; a URL that cannot be
     * parsed is logged and skipped.
     */
    private SimplePingProvider createSimplePingProvider() {
        return new SimplePingProvider() {
            @Override
            public void ping(String url) {
                Timber.d("Requested ping for url %s", url);
                Request request;
                try {
                    request = new Request.Builder().url(url).build();
                } catch (Exception e) {
                    Timber.e(e, "Unable to parse  url %s", url);
                    return;
                }

                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Timber.e(e, "Ping request for (%s) failed", request.httpUrl());
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        Timber.d("Ping request successfull");
                        // The response content is not needed, so the body is closed at once to
                        // release the connection.
                        response.body().close();
                    }
                });

            }
        };
    }

    /**
     * Delegates to triggerFailureOnMainThread, so the failure still arrives later through the
     * handler.
     */
    private void triggerFailureAsync(VastProcessorListener listener, PlaybackItemError vastError) {
        triggerFailureOnMainThread(listener, vastError);
    }

    /**
     * Returns null for null or empty input or when Simple XML cannot deserialize it. Parse
     * failures are logged and reported, with newlines in the attached XML replaced by spaces.
     */
    public Vast parseVastXml(String vastXml) {
        Serializer serializer = new Persister();
        Vast vast = null;

        if (vastXml != null && !"".equals(vastXml)) {
            try {
                vast = serializer.read(Vast.class, vastXml);
            } catch (Exception e) {
                Timber.e(e, "Unable to parse VAST file:\n%s", vastXml);
                PlayerErrorHelper.reportBuilder()
                        .forceSilent()
                        .message("Unable to aprse VAST file")
                        .exception(e)
                        .customData("VAST(removednewlines)", vastXml.replace("\n", " "))
                        .send();
            }
        }

        return vast;

    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setOkHttpClientNotFollowingRedirects(OkHttpClient okHttpClientNotFollowingRedirects) {
        this.okHttpClientNotFollowingRedirects = okHttpClientNotFollowingRedirects;
    }

    public interface VastProcessorListener {
        void onSuccess(VideoAdWrapper videoAdWrapper);

        void onFailure(PlaybackItemError playbackItemError);
    }

}
