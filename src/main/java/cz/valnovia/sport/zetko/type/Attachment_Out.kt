/*
 * Declares the GraphQL object type Attachment_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Attachment_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Attachment_Out").build()
  }
}
