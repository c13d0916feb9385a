/*
 * Schema object type VideoPlayableInterval_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoPlayableInterval_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoPlayableInterval_Out").build()
  }
}
