/*
 * Schema object type VideoLive_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoLive_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoLive_Out").build()
  }
}
