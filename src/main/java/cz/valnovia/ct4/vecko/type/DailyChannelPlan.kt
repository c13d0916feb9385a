/*
 * Names the GraphQL object type DailyChannelPlan for use as a field type.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.ObjectType

class DailyChannelPlan {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "DailyChannelPlan"
    ).build()
  }
}
