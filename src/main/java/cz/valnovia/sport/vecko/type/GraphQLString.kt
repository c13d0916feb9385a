/*
 * Describes the built-in GraphQL String scalar, paired with kotlin.String.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
