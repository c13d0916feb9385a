/*
 * Names the GraphQL interface HomepageHeroEntity, which LiveBroadcastItem declares it implements.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.InterfaceType

class HomepageHeroEntity {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
        name = "HomepageHeroEntity"
    ).build()
  }
}
