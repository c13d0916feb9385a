/*
 * Schema object type TextStreamComponent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TextStreamComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("TextStreamComponent_Out").build()
  }
}
