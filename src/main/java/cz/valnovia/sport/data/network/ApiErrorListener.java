/*
 * Callback that receives one error value; ApiCalls passes an ApiError.
 */
package cz.valnovia.sport.data.network;

public interface ApiErrorListener<T> {

    void getResult(T result);

}
