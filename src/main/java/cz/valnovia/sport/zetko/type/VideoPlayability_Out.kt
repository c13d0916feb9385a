/*
 * Schema object type VideoPlayability_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoPlayability_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoPlayability_Out").build()
  }
}
