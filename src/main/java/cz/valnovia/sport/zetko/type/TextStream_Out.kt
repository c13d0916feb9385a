/*
 * Schema object type TextStream_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TextStream_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("TextStream_Out").build()
  }
}
