/*
 * Names the GraphQL object type ChannelSettings for use as a field type.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.ObjectType

class ChannelSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "ChannelSettings"
    ).build()
  }
}
