/*
 * Schema object type Video_Schema_Broadcast, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Video_Schema_Broadcast {
  companion object {
    val type: ObjectType = ObjectType.Builder("Video_Schema_Broadcast").build()
  }
}
