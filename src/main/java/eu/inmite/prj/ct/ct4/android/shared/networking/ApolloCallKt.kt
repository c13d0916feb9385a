package eu.inmite.prj.ct.ct4.android.shared.networking

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.GraphQlClientException
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.GraphQlGeneralException
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.GraphQlServerException
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.NoInternetConnectionException
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.UnexpectedException
import eu.inmite.prj.ct.ct4.android.shared.ktx.hasOnlyKnownErrors
import eu.inmite.prj.ct.ct4.android.shared.ktx.hasValidResults
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Extension function which executes call that returns [Query.Data].
 * It handles common scenarios.
 *
 * Use this function in data layer functions that need to query GraphQL API.
 *
 * @throws [BaseException] - API responded with error or exception occured during execution.
 * @throws [CancellationException] - thrown if caller cancels coroutines or throws own [CancellationException].
 *
 * @return [Query.Data]
 */
suspend fun <D : Query.Data> ApolloClient.safeQuery(query: Query<D>): D {
    return safeCall { query(query) }
}

/**
 * Extension function which executes call that returns [Mutation.Data].
 * It handles common scenarios.
 *
 * Use this function in data layer funcitons that need to send mutations to GraphQL API.
 *
 * @throws [BaseException] - API responded with error or exception occured during execution.
 * @throws [CancellationException] - thrown if caller cancels coroutines or throws own [CancellationException].
 *
 * @return [Mutation.Data]
 */
suspend fun <D : Mutation.Data> ApolloClient.safeMutation(mutation: Mutation<D>): D {
    return safeCall { mutation(mutation) }
}

/**
 * Extension function which executes call that returns [T].
 * It handles common scenarios.
 *
 * Use [safeQuery] or [safeMutation] for simpler execution.
 *
 * @throws [BaseException] - API responded with error or exception occured during execution.
 * @throws [CancellationException] - thrown if caller cancels coroutines or throws own [CancellationException].
 *
 * @return [T]
 */
suspend fun <T : Operation.Data> ApolloClient.safeCall(block: ApolloClient.() -> ApolloCall<T>): T {
    val response = try {
        block().execute()
    } catch (e: Exception) {
        // Cancellation must pass through untouched; mapping it to a domain exception would break
        // coroutine cancellation. The kotlinx CancellationException is this same class.
        if (e is CancellationException) throw e // respect coroutine cancellation
        e.rethrowApolloException()
    }

    // A failure can also arrive in the response instead of being thrown, so it gets the same
    // mapping.
    val e = response.exception

    // If an exception occurred, rethrow it
    if (e != null) {
        e.rethrowApolloException()
    }

    // GraphQl API returned error? -> find out what status is
    // We consider special error cases even if response.data is valid
    if (response.hasErrors() && !response.data.hasValidResults() && !response.errors.hasOnlyKnownErrors()) {
        // Only the first error decides the status; the others are only logged below.
        val error = response.errors?.firstOrNull()
        System.out.print(error)
        val extensions = error?.extensions?.get("extensions") as? Map<String, Any>
        val resp = error?.extensions?.get("response") as? Map<String, Any>

        // No HTTP status in the error's "response" map yields GraphQlGeneralException. Messages
        // end with "\n GQL" plus the transaction id, e.g. "Not found\n GQLabc1".
        val status = (resp?.get("status") ?: throw GraphQlGeneralException(message = "${error?.message}\n GQL${extensions?.get("transactionId")}")) as Int

        // A status of 404 becomes GraphQlClientException and 503 becomes GraphQlServerException;
        // anything outside 400..599 becomes UnexpectedException.
        throw when (status) {
            in 400..499 -> GraphQlClientException(code = status, message = "${error?.message}\n GQL${extensions?.get("transactionId")}")
            in 500..599 -> GraphQlServerException(code = status, message = "${error?.message}\n GQL${extensions?.get("transactionId")}")
            else -> UnexpectedException()
        }
    }

    // best-effort apollo log
    response.data?.let {
        Timber.tag("APOLLO").d(it.toString())
    }

    // Log all remaining errors
    if (response.hasErrors()) {
        // Errors reaching here came with valid data or are all known errors, so they are logged,
        // not thrown.
        response.errors?.forEach { error ->
            val extensions = error.extensions?.get("extensions") as? Map<String, Any>
            val resp = error.extensions?.get("response") as? Map<String, Any>
            val status = resp?.get("status")
            Timber.tag("APOLLO").d("error: $error, extensions: $extensions, response: $resp, status: $status")
        }
    }

    // T is erased at runtime, so this cast is not checked here.
    @Suppress("UNCHECKED_CAST")
    return response.data as T
}

/**
 * Extension function which maps common Apollo exceptions to [BaseException].
 */
private fun Exception.rethrowApolloException(): Nothing {
    // The same cancellation guard as the caller, so no path turns cancellation into a
    // BaseException.
    if (this is CancellationException) throw this
    throw when (this) {
        is ApolloNetworkException -> {
            // Only an IOException cause counts as no connectivity; any other network failure is
            // unexpected.
            when (this.cause) {
                // Apollo wraps IOException into ApolloNetworkException.
                is IOException -> NoInternetConnectionException(message = this.message)
                else -> UnexpectedException(cause = this)
            }
        }

        is ApolloHttpException -> {
            // The same 4xx/5xx split as the GraphQL status mapping in safeCall.
            when (statusCode) {
                in 400..499 -> GraphQlClientException(code = statusCode, message = "Client error: $statusCode")
                in 500..599 -> GraphQlServerException(code = statusCode, message = "Server error: $statusCode")
                else -> UnexpectedException(cause = this)
            }
        }

        else -> UnexpectedException(cause = this)
    }
}
