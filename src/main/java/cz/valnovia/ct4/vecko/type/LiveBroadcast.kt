/*
 * Names the GraphQL object type LiveBroadcast, the element type of liveBroadcastFind.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.ObjectType

class LiveBroadcast {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "LiveBroadcast"
    ).build()
  }
}
