/*
 * Single entry point for the app's HTTP calls, built on one Volley request queue; init must run
 * before getInstance returns anything but null. Most GET calls go through executeJsonRequest,
 * which parses the JSON with Gson into the requested class. The menu, banner and cookie-consent
 * calls build their own requests. Every request is queued through executeRequestOnQueue, so all
 * share one retry policy, and each outcome reaches the caller only through the passed listeners.
 * In the GET calls, status 500 and above also posts ShowHttp500Event on the bus, and other HTTP
 * failures post HideHttp500Event.
 */
package cz.valnovia.sport.data.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.DrmConfigResponse;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.model.SectionResponse;
import cz.valnovia.sport.data.model.TokenHolder;
import cz.valnovia.sport.data.model.TwitterEmbed;
import cz.valnovia.sport.data.model.YoutubeEmbed;
import cz.valnovia.sport.utils.ApiRequestCreator;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.Constants;
import cz.valnovia.sport.utils.GsonFactory;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.cookies.ConsentPayload;
import cz.valnovia.sport.utils.events.HideHttp500Event;
import cz.valnovia.sport.utils.events.ShowHttp500Event;
import cz.valnovia.sport.utils.vast.VastModel;
import cz.valnovia.sport.video.NewApiClientPlaylistLive;
import cz.valnovia.sport.video.NewApiClientPlaylistVOD;
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment;

import java.io.File;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class ApiCalls {

    private static ApiCalls instance;
    private Context context;

    private RequestQueue requestQueue;
    private TokenHolder token;

    /**
     * Later calls are ignored, so the first Context passed in is the one kept.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ApiCalls(context);
        }
    }

    public static synchronized ApiCalls getInstance() {
        return instance;
    }

    private ApiCalls(Context context) {
        this.context = context;
        // The queue is built on the application context rather than on the passed Context.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Posts the consent payload as JSON. Success marks consent as submitted in SettingsState and
     * reports true, and any error marks it as not submitted. Unlike the GET helpers, failures here
     * post no bus events.
     */
    public void propagateCookieConsent(ConsentPayload requestBody, ResultListener<Boolean> successListener, ApiErrorListener<ApiError> errorListener){

        // Falls back to a fixed host when Environment has no content server set.
        String url = (Environment.Companion.getContentServer() != null ? Environment.Companion.getContentServer() : "https://cookie-consent.example") + "/processor";
        Log.d("Url: ", url);
        executeRequestOnQueue(new JsonObjectRequest(Request.Method.POST,
            url,
            requestBody.toJSONObject(),
            response -> {
                SettingsState.getInstance().setCookieConsentSubmitted(true);
                Log.d("api: ", "propagateCookieConsent Response : " + response.toString());
                successListener.getResult(true);
            },
            error -> {
                Log.d("api: ", "propagateCookieConsent error : " + error.toString());
                SettingsState.getInstance().setCookieConsentSubmitted(false);
                // Timeouts and connection failures become NETWORK errors with code -1. Anything
                // else becomes RUNTIME with the HTTP status, or with -1 when no response arrived.
                if (error instanceof TimeoutError || error instanceof NetworkError) {
                    errorListener.getResult(new ApiError(ApiErrorType.NETWORK));
                } else {
                    //TODO toto by sa treba presunut nejak
                    int errorCode = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
                    errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, errorCode, error.getMessage()));
                }
            }
        ));
    }

    /**
     * Starts the download task at once and returns it; the outcome arrives through the two
     * listeners.
     */
    public DownloadPodcastTask downloadPodcast(Podcast podcast, File pathToDir, ResultListener<Boolean> successListener, ApiErrorListener<ApiError> errorListener) {
        DownloadPodcastTask downloadPodcastTask = new DownloadPodcastTask(podcast, pathToDir, successListener, errorListener);
        downloadPodcastTask.execute();
        return downloadPodcastTask;
    }

    /**
     * A non-empty sectionId takes precedence over path. With neither set, no request is made, and
     * the error listener, if given, receives a RUNTIME error with code -1 and the localized
     * message.
     */
    public void getSectionArticles(Section section, int offset, int limit, ResultListener<SectionResponse> successListener, ApiErrorListener<ApiError> errorListener) {

        if (!TextUtils.isNullOrEmpty(section.getSectionId())) {
            getBasicSectionArticles(section.getSectionId(), offset, limit, successListener, errorListener);
        } else if (!TextUtils.isNullOrEmpty(section.getPath())) {
            getSpecialSectionArticles(section.getPath(), offset, limit, successListener, errorListener);
        } else if (errorListener != null) {
            errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, -1, context.getString(R.string.error_section_not_set)));
        }
    }

    public void getSpecialSectionArticles(String section, int offset, int limit, ResultListener<SectionResponse> successListener, ApiErrorListener<ApiError> errorListener) {
        String url = ApiRequestCreator.sectionSpecialRequest(section, offset, limit);
        executeJsonRequest(url, successListener, errorListener, SectionResponse.class);
    }

    public void getBasicSectionArticles(String section, int offset, int limit, ResultListener<SectionResponse> successListener, ApiErrorListener<ApiError> errorListener) {
        String url = ApiRequestCreator.sectionBasicRequest(section, offset, limit);
        executeJsonRequest(url, successListener, errorListener, SectionResponse.class);
    }

    public void getArticleDetail(String id, ResultListener<ArticleDetail> successListener, ApiErrorListener<ApiError> errorListener) {
        String url = ApiRequestCreator.articleRequest(id);
        executeJsonRequest(url, successListener, errorListener, ArticleDetail.class);
    }

    public void getYoutubeEmbed(String path, ResultListener<YoutubeEmbed> successListener, ApiErrorListener<ApiError> errorListener) {
        executeJsonRequest(path, successListener, errorListener, YoutubeEmbed.class);
    }

    public void getTwitterEmbed(String path, ResultListener<TwitterEmbed> successListener, ApiErrorListener<ApiError> errorListener) {
        executeJsonRequest(path, successListener, errorListener, TwitterEmbed.class);
    }

    public void getNewPlaylistLive(String path, ResultListener<NewApiClientPlaylistLive> successListener, ApiErrorListener<ApiError> errorListener) {
        executeJsonRequest(path, successListener, errorListener, NewApiClientPlaylistLive.class);
    }

    public void getNewPlaylistVod(String path, ResultListener<NewApiClientPlaylistVOD> successListener, ApiErrorListener<ApiError> errorListener) {
        executeJsonRequest(path, successListener, errorListener, NewApiClientPlaylistVOD.class);
    }


    /**
     * Generic GET for a JSON object. The body is logged, turned back into a string and parsed into
     * clazz with the Gson instance from GsonFactory. Both listeners must be non-null, because each
     * is called without a check.
     */
    public <T> void executeJsonRequest(String path, ResultListener<T> successListener, ApiErrorListener<ApiError> errorListener, final Class<T> clazz) {

        String url = path;
        Log.d("Url: ", url);

        executeRequestOnQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Log.d("api: ", "Response : " + response.toString());

                    try {
                        Gson gson = GsonFactory.getForJsonDateFormat();
                        // Any exception from parsing, or one thrown by the success listener
                        // itself, lands in the catch below and is reported as a RUNTIME error with
                        // code -1.
                        T result = gson.fromJson(response.toString(), clazz);
                        successListener.getResult(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, -1, e.getMessage()));
                    }
                }, error -> {
                    Log.d("api: ", "getSpecialSectionArticles error : " + error.toString());
                    // Uses the same NETWORK or RUNTIME split as the consent call.
                    if (error instanceof TimeoutError || error instanceof NetworkError) {
                        errorListener.getResult(new ApiError(ApiErrorType.NETWORK));
                    } else {
                        //TODO toto by sa treba presunut nejak
                        int errorCode = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
                        // A status of 500 or more posts ShowHttp500Event. Any other failure,
                        // including one with no response (code -1), posts HideHttp500Event before
                        // the listener is called.
                        if (errorCode >= 500) {
                            BusProvider.getInstance().postEvent(new ShowHttp500Event(500));
                        } else {
                            BusProvider.getInstance().postEvent(new HideHttp500Event());
                        }
                        errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, errorCode, error.getMessage()));
                    }
                }
        ));
    }

    /**
     * Returns the menu JSON as it is, without Gson mapping; errors follow the same rules and bus
     * events as executeJsonRequest.
     */
    public void menuGetRequest(ResultListener<JSONObject> successListener, ApiErrorListener<ApiError> errorListener) {
        String url = ApiRequestCreator.menuRequest();
        Log.d("Url: ", url);

        executeRequestOnQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Log.d("api: ", "menuGetRequest Response : " + response.toString());

                    successListener.getResult(response);
                }, error -> {
            Log.d("api: ", "programmeGetRequest error : " + error.toString());
            if (error instanceof TimeoutError || error instanceof NetworkError) {
                errorListener.getResult(new ApiError(ApiErrorType.NETWORK));
            } else {
                //TODO toto by sa treba presunut nejak
                int errorCode = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
                if (errorCode >= 500) {
                    BusProvider.getInstance().postEvent(new ShowHttp500Event(500));
                } else {
                    BusProvider.getInstance().postEvent(new HideHttp500Event());
                }
                errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, errorCode, error.getMessage()));
            }
        }
        ));
    }

    public void bannerGetRequest(ResultListener<VastModel> successListener, ApiErrorListener<ApiError> errorListener) {
        // Fetches ad XML as a plain string, falling back to a fixed host when no content server is
        // set.
        String url = (Environment.Companion.getContentServer() != null ? Environment.Companion.getContentServer() : "https://cz.adocean.pl") + "/__/ad.xml?id=AD_SLOT_ID";

        executeRequestOnQueue(new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d("api: ", "token Response : " + response);
                    try {
                        // Parses the XML with Simple into a VastModel; a parse failure becomes a
                        // RUNTIME error with code -1.
                        Persister persister = new Persister();
                        VastModel model = persister.read(VastModel.class, response);
                        successListener.getResult(model);
                    } catch (Exception e) {
                        errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, -1, e.getMessage()));
                    }
                }, error -> {
            Log.d("api: ", "token error : " + error.toString());
            if (error instanceof TimeoutError || error instanceof NetworkError) {
                errorListener.getResult(new ApiError(ApiErrorType.NETWORK));
            } else {
                //TODO toto by sa treba presunut nejak
                int errorCode = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;
                if (errorCode >= 500) {
                    BusProvider.getInstance().postEvent(new ShowHttp500Event(500));
                } else {
                    BusProvider.getInstance().postEvent(new HideHttp500Event());
                }
                errorListener.getResult(new ApiError(ApiErrorType.RUNTIME, errorCode, error.getMessage()));
            }
        }
        ));
    }

    public void getDrmConfigRequest(ResultListener<DrmConfigResponse> successListener, ApiErrorListener<ApiError> errorListener){
        // The DRM config is fetched from the content server, or from a fixed fallback host, and
        // parsed into DrmConfigResponse by executeJsonRequest.
        String url = (Environment.Companion.getContentServer() != null ? Environment.Companion.getContentServer() : "https://files.example") + "/cache/file/mobile/drm/config.json";

        Log.d("Url: ", url);

        executeJsonRequest(url, successListener, errorListener, DrmConfigResponse.class);
    }

    private  <T> void executeRequestOnQueue(Request<T> request){
        // Volley's DefaultRetryPolicy adds the current timeout times the multiplier on each retry.
        // With 1.0, each retry doubles the timeout: an initial T is followed by 2T, then 4T, for
        // up to API_MAX_NUM_RETRIES retries.
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.API_INITIAL_TIMEOUT_MS, Constants.API_MAX_NUM_RETRIES, 1.0F));
        requestQueue.add(request);
    }

    public TokenHolder getToken() {
        return token;
    }
}
