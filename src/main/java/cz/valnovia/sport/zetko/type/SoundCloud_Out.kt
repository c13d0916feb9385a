/*
 * Describes the GraphQL object type SoundCloud_Out to Apollo by name, with no interfaces.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SoundCloud_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SoundCloud_Out"
        ).build()
  }
}
