/*
 * Describes SuperOpenerComponent_Out to Apollo by name; it is one of the eighteen members of
 * QueueComponentMetadata_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SuperOpenerComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SuperOpenerComponent_Out"
        ).build()
  }
}
