/*
 * Describes SuperOpenerUrlLink_Out to Apollo by name; it is a member of
 * SuperOpenerLinkMetadata_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SuperOpenerUrlLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SuperOpenerUrlLink_Out"
        ).build()
  }
}
