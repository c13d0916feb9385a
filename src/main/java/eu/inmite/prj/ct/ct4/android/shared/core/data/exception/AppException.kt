/*
 * Base for app exceptions; message overrides Throwable's own, and code is optional.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.data.exception

open class AppException(
    open val code: Int? = null,
    override val message: String? = null
) : Exception()
