/*
 * Describes the built-in GraphQL Float scalar and pairs it with kotlin.Double.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
