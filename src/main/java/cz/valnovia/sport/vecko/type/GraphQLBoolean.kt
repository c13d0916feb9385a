/*
 * Describes the built-in GraphQL Boolean scalar and pairs it with kotlin.Boolean.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
