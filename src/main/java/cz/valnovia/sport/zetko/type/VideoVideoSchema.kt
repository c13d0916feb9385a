/*
 * Schema object type VideoVideoSchema, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoVideoSchema {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoVideoSchema").build()
  }
}
