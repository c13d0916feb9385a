/*
 * Turns an Apollo call into either its response data or one of the app's typed exceptions.
 * safeQuery and safeMutation pass a call builder to safeCall, which first maps transport failures,
 * then checks GraphQL errors in the response, and only then returns data. GraphQL errors are
 * judged by the first error alone, using a status number carried in its extensions.
 */
package cz.valnovia.sport.graphql

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import timber.log.Timber
import java.io.IOException

suspend fun <D : Query.Data> ApolloClient.safeQuery(query: Query<D>): D? = safeCall { it.query(query) }
suspend fun <D : Mutation.Data> ApolloClient.safeMutation(mutation: Mutation<D>): D? = safeCall { it.mutation(mutation) }

suspend fun <T : Operation.Data> ApolloClient.safeCall(block: (ApolloClient) -> ApolloCall<T>): T? {
  val response = try {
    block(this).execute()
  } catch (e: Exception) {
    throw when (e) {
      is ApolloNetworkException -> {
        // Only a network failure caused by an IOException counts as no connection; any other cause
        // becomes UnexpectedException.
        if (e.cause is IOException) NoInternetConnectionException() else UnexpectedException(e)
      }
      is ApolloHttpException -> {
        // For example, 404 gives GraphQlClientException, 503 gives GraphQlServerException, and 302
        // falls to UnexpectedException.
        when (e.statusCode) {
          in 400..499 -> GraphQlClientException("Client error: ${e.statusCode}")
          in 500..599 -> GraphQlServerException("Server error: ${e.statusCode}")
          else -> UnexpectedException(e)
        }
      }
      else -> UnexpectedException(e)
    }
  }

  if (response.hasErrors()) {
    val firstError = response.errors?.firstOrNull()
    print(firstError)
    firstError!!

    // The transactionId is read from the nested "extensions" map and added to every error message
    // built below; it reads as null text when absent.
    val extensions = firstError.extensions?.get("extensions") as? Map<*, *>

    // The status comes from extensions["response"]["status"]; if either level is missing, a
    // GraphQlGeneralException is thrown instead.
    val status = firstError.extensions
      ?.get("response")
      .let {
        it as? Map<*, *>
      }
      ?.let {
        it["status"]
      } ?: throw GraphQlGeneralException(
      firstError.message + "\n GQL" + extensions?.get("transactionId")
    )

    // Same ranges as the HTTP mapping above, so a status of 401 in the error body gives
    // GraphQlClientException.
    throw when (status as Int) {
      in 400..499 -> GraphQlClientException(
        firstError.message + "\n GQL" + extensions?.get("transactionId")
      )
      in 500..599 -> GraphQlServerException(
        firstError.message + "\n GQL" + extensions?.get("transactionId")
      )
      else -> UnexpectedException()
    }
  }
  response.data?.let { Timber.tag("APOLLO").d(it.toString()) }
  // This can be null when the response has neither errors nor data, so callers must handle null.
  return response.data
}
