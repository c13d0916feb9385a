/*
 * Exception with neither message nor cause, so callers can tell it apart only by its type.
 */
package cz.valnovia.sport.graphql

class NoInternetConnectionException : Exception()
