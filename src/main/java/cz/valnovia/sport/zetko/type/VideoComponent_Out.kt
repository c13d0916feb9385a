/*
 * Schema object type VideoComponent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoComponent_Out").build()
  }
}
