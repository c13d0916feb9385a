/*
 * Schema object type TextStreamPublication_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TextStreamPublication_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("TextStreamPublication_Out").build()
  }
}
