/*
 * Serializes the saved-articles protocol buffer message for a DataStore. Reads parse the stream
 * into the generated message, writes emit its binary form, and a store with no data starts from
 * the default instance.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import eu.inmite.prj.ct.ct4.android.SavedArticlesProto
import java.io.InputStream
import java.io.OutputStream

object SavedArticlesSerializer : Serializer<SavedArticlesProto.SavedArticles> {
    override val defaultValue: SavedArticlesProto.SavedArticles
        = SavedArticlesProto.SavedArticles.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SavedArticlesProto.SavedArticles {
        try {
            return SavedArticlesProto.SavedArticles.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rewrapping the parse failure as CorruptionException tells DataStore the stored data
            // is corrupt, instead of passing up a raw protobuf error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: SavedArticlesProto.SavedArticles,
        output: OutputStream) {
        t.writeTo(output)
    }
}
