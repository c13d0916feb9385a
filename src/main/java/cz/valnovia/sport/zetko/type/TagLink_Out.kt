/*
 * Describes TagLink_Out to Apollo by name; it is a member of QueueComponentLinkMetadata_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TagLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "TagLink_Out"
        ).build()
  }
}
