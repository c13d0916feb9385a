/*
 * Carries a code and message; handleException maps it to NetworkError.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.data.exception

class NoInternetConnectionException (
    override val code: Int? = null,
    override val message: String?
) : AppException(
    code = code,
    message = message
)
