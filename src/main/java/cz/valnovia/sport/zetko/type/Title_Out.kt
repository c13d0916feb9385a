/*
 * Object type Title_Out, used for the nullable article title field.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Title_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Title_Out").build()
  }
}
