/*
 * Describes the Show object type and declares that it implements the HomepageHeroEntity interface.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.ObjectType

public class Show {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Show").interfaces(listOf(
        HomepageHeroEntity.type)).build()
  }
}
