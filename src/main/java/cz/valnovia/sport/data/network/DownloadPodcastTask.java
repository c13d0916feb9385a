/*
 * Streams a podcast's audio over HTTP in the background into a ".part" file. That file is renamed
 * to the article id only when the download has completed. Progress fractions go to the main
 * thread, where they are stored in progress and announced on the event bus. onPostExecute then
 * sends the IOException to errorListener, or the boolean outcome to successListener.
 */
package cz.valnovia.sport.data.network;

import android.os.AsyncTask;

import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.events.PodcastDownloadProgressChangedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a podcast's audio into pathToDir under the article's id. The result (true when the
 * whole file arrived) goes to successListener; a failed request goes to errorListener. A
 * cancelled or failed download leaves no file behind.
 */
public class DownloadPodcastTask extends AsyncTask<Void, Double, Boolean> {
    private final Podcast podcast;
    private final File pathToDir;
    private final ResultListener<Boolean> successListener;
    private final ApiErrorListener<ApiError> errorListener;
    /**
     * volatile, so a read on another thread sees the value last written in onProgressUpdate.
     */
    private volatile double progress;
    /**
     * Set in doInBackground when an IOException occurs; onPostExecute uses it to choose the error
     * path.
     */
    private IOException failure;

    public DownloadPodcastTask(Podcast podcast, File pathToDir, ResultListener<Boolean> successListener, ApiErrorListener<ApiError> errorListener) {
        this.podcast = podcast;
        this.pathToDir = pathToDir;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /** Share of the file downloaded so far, 0 to 1. */
    public double getProgress() {
        return progress;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File target = new File(pathToDir, podcast.getArticle().getId());
        // Writing to a separate file means the target name never holds a partial download; the
        // rename at the end publishes it.
        File partial = new File(pathToDir, podcast.getArticle().getId() + ".part");
        try {
            // The result of mkdirs is ignored. If the folder is missing, the FileOutputStream
            // constructor throws and the catch block handles it.
            pathToDir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(podcast.getArticle().getPodcastInfo().getSource().getUrl()).openConnection();
            // Any status outside 200 to 299 fails; for example, 404 / 100 = 4, which becomes an
            // IOException handled by the catch.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // -1 when the server sends no length. In that case no progress is published and the
            // completeness check below is skipped.
            long length = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write, so a cancellation stops the download within one
                    // buffer of up to 16 KB.
                    if (isCancelled()) break;
                    out.write(buffer, 0, read);
                    done += read;
                    // A fraction from 0 to 1; for example, 4 MB received of a 16 MB file gives
                    // 0.25.
                    if (length > 0) publishProgress((double) done / length);
                }
            }
            // A short body, where done is less than length, fails without an exception, so
            // successListener receives false.
            if (isCancelled() || (length > 0 && done != length)) {
                partial.delete();
                return false;
            }
            // If the rename fails, renameTo returns false, which becomes the result passed to
            // successListener.
            return partial.renameTo(target);
        } catch (IOException e) {
            // Removes whatever part was written, so a failed download leaves no file.
            partial.delete();
            failure = e;
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Double... values) {
        // Several values can arrive in one batch; only the newest one is kept.
        progress = values[values.length - 1];
        BusProvider.getInstance().postEvent(new PodcastDownloadProgressChangedEvent());
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // An exception takes precedence: errorListener gets a NETWORK ApiError with code -1 and
        // the exception's message. After a cancellation, AsyncTask calls onCancelled instead of
        // this method, so neither listener is told.
        if (failure != null) {
            errorListener.getResult(new ApiError(ApiErrorType.NETWORK, -1, failure.getMessage()));
        } else {
            // progress becomes 1 whenever no exception occurred, even when success is false after
            // a short body or a failed rename.
            progress = 1d;
            successListener.getResult(success);
        }
    }
}
