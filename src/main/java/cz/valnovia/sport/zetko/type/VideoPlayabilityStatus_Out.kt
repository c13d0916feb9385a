/*
 * Schema object type VideoPlayabilityStatus_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoPlayabilityStatus_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoPlayabilityStatus_Out").build()
  }
}
