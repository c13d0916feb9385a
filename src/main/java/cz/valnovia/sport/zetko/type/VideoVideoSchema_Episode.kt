/*
 * Schema object type VideoVideoSchema_Episode, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoVideoSchema_Episode {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoVideoSchema_Episode").build()
  }
}
