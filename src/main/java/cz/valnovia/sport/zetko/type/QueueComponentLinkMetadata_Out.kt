/*
 * Holds a single ObjectType descriptor for QueueComponentLinkMetadata_Out, built once on first
 * access.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class QueueComponentLinkMetadata_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("QueueComponentLinkMetadata_Out").build()
    }
}
