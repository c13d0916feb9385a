/*
 * Declares the GraphQL object type ContentComponentMetadata_Out as a single shared Apollo
 * descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ContentComponentMetadata_Out {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("ContentComponentMetadata_Out").build()
  }
}
