/*
 * Schema object type Video_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Video_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Video_Out").build()
  }
}
