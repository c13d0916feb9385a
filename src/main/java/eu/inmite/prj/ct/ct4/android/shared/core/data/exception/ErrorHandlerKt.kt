/*
 * Maps an exception to an AppError kind by its runtime type. A missing connection becomes
 * NetworkError, GraphQL client and server exceptions become their matching errors, and GraphQL
 * general or any other exception becomes UnknownError.
 */
@file:JvmName("ErrorHandlerKt")

package eu.inmite.prj.ct.ct4.android.shared.core.data.exception

/** The same mapping in the receiver form most callers use: `e.handleException()`. */
@JvmName("handleExceptionOf")
fun java.lang.Exception.handleException(): AppError = handleException(this)

fun handleException(e: java.lang.Exception): AppError {

    // Only the message is carried over, and code stays null in every branch. For example, a
    // GraphQlServerException with code 500 yields a GraphQlServerError whose code is null.
    return when (e) {
        is NoInternetConnectionException -> {
            return AppError.NetworkError(
                message = e.message,
            )
        }

        is GraphQlGeneralException -> {
            return AppError.UnknownError(
                message = e.message
            )
        }

        is GraphQlClientException -> {
            return AppError.GraphQlClientError(
                message = e.message
            )
        }

        is GraphQlServerException -> {
            return AppError.GraphQlServerError(
                message = e.message
            )
        }

        else -> {
            return AppError.UnknownError(message = e.message)
        }
    }
}
