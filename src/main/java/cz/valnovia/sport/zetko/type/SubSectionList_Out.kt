/*
 * Describes SubSectionList_Out to Apollo by name; it is one member of
 * QueueComponentMetadata_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SubSectionList_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SubSectionList_Out"
        ).build()
  }
}
