/*
 * Turns a VideoGridRequest into URI-escaped JSON so it can travel as a navigation argument;
 * decoding undoes the escaping first, then parses.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.navigation

import android.net.Uri
import com.squareup.moshi.Moshi
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.VideoGridRequest

fun Moshi.encodeVideoGridRequest(request: VideoGridRequest): String {
    val adapter = adapter(VideoGridRequest::class.java)
    return Uri.encode(adapter.toJson(request))
}

fun Moshi.decodeVideoGridRequest(requestJson: String): VideoGridRequest {
    val adapter = adapter(VideoGridRequest::class.java)
    val decoded = Uri.decode(requestJson)
    // Throws IllegalStateException when parsing yields null, such as for a JSON null literal.
    return checkNotNull(adapter.fromJson(decoded)) { "Invalid VideoGridRequest json: $decoded" }
}
