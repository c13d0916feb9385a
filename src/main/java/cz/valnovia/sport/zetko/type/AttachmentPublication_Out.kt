/*
 * Declares the GraphQL object type AttachmentPublication_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class AttachmentPublication_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("AttachmentPublication_Out").build()
  }
}
