/*
 * Declares the GraphQL object type ContentComponentLinkMetadata_Out as a single shared Apollo
 * descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ContentComponentLinkMetadata_Out {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("ContentComponentLinkMetadata_Out").build()
  }
}
