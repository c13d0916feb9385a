/*
 * Mutable holder pairing result data with an API error.
 */
package cz.valnovia.sport.utils;

import cz.valnovia.sport.data.network.ApiError;

public class OperationResult<T> {
    public T data;
    public ApiError error;
}
