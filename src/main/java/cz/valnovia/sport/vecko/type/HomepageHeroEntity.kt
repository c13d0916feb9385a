/*
 * Declares the GraphQL interface HomepageHeroEntity, which LiveBroadcastItem, MediumMeta and Show
 * implement.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.InterfaceType

public class HomepageHeroEntity {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("HomepageHeroEntity").build()
  }
}
