/*
 * Describes SectionRef_Out to Apollo by name; it is a member of Target_ArticleStrip_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SectionRef_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SectionRef_Out"
        ).build()
  }
}
