/*
 * Describes the LiveBroadcastItem object type, which implements HomepageHeroEntity, and the width
 * argument that its previewImage field takes.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class LiveBroadcastItem {
  public companion object {
    public val __previewImage_width: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("width").build()

    /**
     * This reads HomepageHeroEntity.type, so that descriptor must be built first.
     */
    public val type: ObjectType = ObjectType.Builder("LiveBroadcastItem").interfaces(listOf(
        HomepageHeroEntity.type)).build()
  }
}
