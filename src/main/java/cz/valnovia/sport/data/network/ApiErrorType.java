/*
 * In ApiCalls, NETWORK marks timeouts and connection failures, and RUNTIME marks every other
 * failure.
 */
package cz.valnovia.sport.data.network;

public enum ApiErrorType {

    NETWORK,
    RUNTIME

}
