/*
 * Schema object type VideoOrigin_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoOrigin_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoOrigin_Out").build()
  }
}
