/*
 * Classifies failures for the app layer, with each kind carrying an optional message and numeric
 * code. Only UnknownErrorWithTryAgain requires a message argument, and that argument may still be
 * null.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.data.exception

sealed class AppError(val message: String? = null, val code: Int? = null) {
    class NetworkError(
        message: String? = null,
        code: Int? = null
    ): AppError(message, code)

    class GraphQlClientError(
        message: String? = null,
        code: Int? = null
    ): AppError(message, code)

    class GraphQlServerError(
        message: String? = null,
        code: Int? = null
    ): AppError(message, code)

    class UnknownErrorWithTryAgain(
        message: String?,
        code: Int? = null
    ): AppError(message, code)

    class UnknownError(
        message: String? = null,
        code: Int? = null
    ): AppError(message, code)
}
