/*
 * Unchecked exception that can wrap another throwable as its cause; the cause defaults to null.
 */
package cz.valnovia.sport.graphql

class UnexpectedException(cause: Throwable? = null): RuntimeException(cause)
