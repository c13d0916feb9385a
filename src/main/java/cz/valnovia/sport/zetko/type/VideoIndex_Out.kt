/*
 * Schema object type VideoIndex_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoIndex_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoIndex_Out").build()
  }
}
