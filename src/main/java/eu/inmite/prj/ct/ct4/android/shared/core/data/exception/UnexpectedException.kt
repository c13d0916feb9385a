/*
 * Runtime exception wrapping an optional cause; handleException maps it to UnknownError.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.data.exception

class UnexpectedException @JvmOverloads constructor(cause: Throwable? = null) :
    RuntimeException(cause)
