/*
 * Describes the GraphQL object type QueueComponentMetadata_Out to Apollo by name alone, with no
 * interfaces declared.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class QueueComponentMetadata_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "QueueComponentMetadata_Out"
        ).build()
  }
}
