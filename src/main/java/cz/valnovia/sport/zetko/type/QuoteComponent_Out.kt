/*
 * Describes the GraphQL object type QuoteComponent_Out to Apollo by name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class QuoteComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "QuoteComponent_Out"
        ).build()
  }
}
