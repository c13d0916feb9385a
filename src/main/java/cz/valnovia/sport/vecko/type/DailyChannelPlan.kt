/*
 * Holds the descriptor of the DailyChannelPlan object type, together with the width argument that
 * its imageUrl field takes.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class DailyChannelPlan {
  public companion object {
    public val __imageUrl_width: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("width").build()

    public val type: ObjectType = ObjectType.Builder("DailyChannelPlan").build()
  }
}
