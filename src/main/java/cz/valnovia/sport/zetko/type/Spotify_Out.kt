/*
 * Describes the GraphQL object type Spotify_Out to Apollo by name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Spotify_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "Spotify_Out"
        ).build()
  }
}
