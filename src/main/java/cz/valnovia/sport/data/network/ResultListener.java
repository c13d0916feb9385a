/*
 * A one-method callback that receives a single result of type T, as DownloadPodcastTask uses it to
 * deliver its boolean outcome.
 */
package cz.valnovia.sport.data.network;

public interface ResultListener<T> {

    void getResult(T result);
}
