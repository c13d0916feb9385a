/*
 * Schema object type VideoPublication_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoPublication_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoPublication_Out").build()
  }
}
