/*
 * Schema object type Text_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Text_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Text_Out").build()
  }
}
