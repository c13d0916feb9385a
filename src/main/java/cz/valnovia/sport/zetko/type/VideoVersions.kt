/*
 * Schema object type VideoVersions, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoVersions {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoVersions").build()
  }
}
