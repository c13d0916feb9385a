/*
 * Declares the GraphQL object type LiveBroadcast, which has no argument definitions.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.ObjectType

public class LiveBroadcast {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("LiveBroadcast").build()
  }
}
