/*
 * Describes the built-in GraphQL Int scalar and pairs it with kotlin.Int.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
