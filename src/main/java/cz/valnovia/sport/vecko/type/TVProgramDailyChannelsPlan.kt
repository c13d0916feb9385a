/*
 * Declares the GraphQL object type TVProgramDailyChannelsPlan, which has no arguments or
 * interfaces.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.ObjectType

public class TVProgramDailyChannelsPlan {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TVProgramDailyChannelsPlan").build()
  }
}
