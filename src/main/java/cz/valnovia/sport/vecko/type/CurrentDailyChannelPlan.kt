/*
 * Declares the GraphQL object type CurrentDailyChannelPlan, which takes no arguments and lists no
 * interfaces.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.ObjectType

public class CurrentDailyChannelPlan {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CurrentDailyChannelPlan").build()
  }
}
