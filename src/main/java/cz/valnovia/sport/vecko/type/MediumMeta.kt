/*
 * Describes the MediumMeta object type and declares that it implements the HomepageHeroEntity
 * interface.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.ObjectType

public class MediumMeta {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("MediumMeta").interfaces(listOf(
        HomepageHeroEntity.type)).build()
  }
}
