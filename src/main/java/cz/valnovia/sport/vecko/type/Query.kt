/*
 * Gathers the descriptor of the root Query type and the argument definitions its fields take:
 * channels and date for TVProgramDailyChannelsPlanV2, channel for liveBroadcast, and idec for
 * mediaMeta.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Query {
  public companion object {
    /**
     * Each definition holds just the argument name, so only the property name shows which field it
     * belongs to.
     */
    public val __TVProgramDailyChannelsPlanV2_channels: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("channels").build()

    public val __TVProgramDailyChannelsPlanV2_date: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("date").build()

    public val __liveBroadcast_channel: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("channel").build()

    public val __mediaMeta_idec: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("idec").build()

    public val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
