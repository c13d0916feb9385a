/*
 * Describes TagRef_Out to Apollo by name; it is a member of Target_ArticleStrip_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TagRef_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "TagRef_Out"
        ).build()
  }
}
