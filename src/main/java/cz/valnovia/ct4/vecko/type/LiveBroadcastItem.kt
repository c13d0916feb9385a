/*
 * Names the GraphQL object type LiveBroadcastItem and records that it implements the
 * HomepageHeroEntity interface.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.ObjectType

class LiveBroadcastItem {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "LiveBroadcastItem"
    )
    .interfaces(listOf(
      HomepageHeroEntity.type
    ))
    .build()
  }
}
