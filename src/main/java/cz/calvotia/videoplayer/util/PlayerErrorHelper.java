/*
 * Holds one process-wide ErrorReporter and builds silent error reports from it. Every report
 * method goes through reportBuilder(), which uses the reporter set by initWith or, before that, a
 * builder that stores nothing and only logs when sent. The OkHttp overloads all funnel into the
 * three-argument builder, which turns a missing request or response into null custom values. The
 * two nested exceptions wrap playback errors so they can be attached to reports as throwables.
 */
package cz.calvotia.videoplayer.util;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import cz.calvotia.videoplayer.playback.PlaybackItemError;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.player.event.PlaybackError;

import err.ErrorReporter;
import err.ReportBuilder;

import java.util.Map;

import timber.log.Timber;

public class PlayerErrorHelper {

    /**
     * Static and shared by all callers; stays null until initWith runs, and each later call
     * replaces it.
     */
    private static ErrorReporter reporterInstance;

    public static void initWith(ErrorReporter instance) {
        PlayerErrorHelper.reporterInstance = instance;
    }

    /**
     * Builds the report through the Response overload, so the URL comes from the response's own
     * request, then sends it at once.
     */
    public static void reportReportOkHttpError(Response response, String message){
        createReportBuilderForOkHttpError(response, message).send();
    }

    public static ErrorReporter getInstance() {
        return reporterInstance;
    }

    public static ReportBuilder createReportBuilderForOkHttpError(Response response, String message) {
        // A null response also gives a null request, so all four custom values end up null.
        return createReportBuilderForOkHttpError(response == null ? null : response.request(), response, message);
    }

    public static ReportBuilder createReportBuilderForOkHttpError(Request request, String message) {
        return createReportBuilderForOkHttpError(request, null, message);
    }

    public static ReportBuilder createReportBuilderForOkHttpError(Request request, Response response, String message) {
        // Reports built here are always silent. A missing request or response still sets its keys,
        // with null values. The status code becomes text by concatenation, so 404 is stored as
        // "404".
        return reportBuilder().forceSilent()
                .message(message)
                .customData("URL", request == null ? null : request.urlString())
                .customData("RESPONSE_MESSAGE", response == null ? null : response.message())
                .customData("RESPONSE_CODE", response == null ? null : response.code() + "")
                .customData("RESPONSE_BODY", null);
    }


    public static ReportBuilder reportBuilder() {
        // Returning a no-op builder instead of null lets callers chain builder calls even before
        // initWith has run.
        if (reporterInstance == null) return createFakeReporter();
        else return reporterInstance.reportBuilder();
    }

    private static ReportBuilder createFakeReporter() {
        // Every setter returns this same instance and keeps nothing, so a report chained before
        // initialization is dropped and only the log line from send remains.
        return new ReportBuilder() {
            @Override
            public void send() {
                Timber.e("ReportBuilder no initialized PlayerErrorHelper");
            }

            @Override
            public ReportBuilder customData(String key, String data) {
                return this;
            }

            @Override
            public ReportBuilder customData(Map<String, String> data) {
                return this;
            }

            @Override
            public ReportBuilder endsApplication() {
                return this;
            }

            @Override
            public ReportBuilder exception(Throwable cause) {
                return this;
            }


            @Override
            public ReportBuilder forceSilent() {
                return this;
            }

            @Override
            public ReportBuilder message(String message) {
                return this;
            }

            @Override
            public ReportBuilder message(String messageFormat, Object... messageArgs) {
                return this;
            }
        };
    }
    /**
     * A null playback item is recorded as a null value rather than failing.
     */
    public static void reportPlaybackItemError(PlaybackItemErrorException e, PlaybackItemInterface pii){
        reportBuilder().exception(e)
                .customData("PLAYBACK_ITEM", pii != null ? pii.toString() : null)
                .forceSilent()
                .send();
    }

    /**
     * Requires the wrapped error to have a non-null current job; the last offset is stored as its
     * decimal text.
     */
    public static void reportPlaybackItemError(PlaybackErrorException e){
        reportBuilder().exception(e)
                        .customData("PLAYBACK_JOB", e.getError().getCurrentJob().toString())
                        .customData("PLAYBACK_LAST_OFFSET", e.getError().getLastOffset()+"")
                        .forceSilent()
                        .send();
    }


    public static class PlaybackErrorException extends Exception {

        private final PlaybackError error;

        public PlaybackErrorException(PlaybackError error) {
            // The error's report string becomes the exception message, so it appears in the
            // attached throwable.
            super(error.toReportString());
            this.error = error;
        }

        public PlaybackError getError() {
            return error;
        }
    }

    public static class PlaybackItemErrorException extends Exception {

        public PlaybackItemErrorException(PlaybackItemError error) {
            // Only a VastError supplies a cause; any other error leaves the cause null.
            super(error != null ? error.toString() : "uknown", extractCause(error)); // null params will be ignored
        }

        /**
         * instanceof is false for null, so a null error also returns null here.
         */
        private static Throwable extractCause(PlaybackItemError error) {
            if (error instanceof PlaybackItemError.VastError) {
                return ((PlaybackItemError.VastError) error).getCause();
            } else return null;
        }
    }


}
