/*
 * Callback that receives a response value and an error value together.
 */
package cz.valnovia.sport.utils;

public interface OperationListener<T, ApiError> {
    public void getResult (T response, ApiError error);
}
