/*
 * Schema object type VideoComponentContent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoComponentContent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoComponentContent_Out").build()
  }
}
