/*
 * Holds the Apollo ObjectType descriptor for the GraphQL Query type.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.ObjectType

public class Query {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
