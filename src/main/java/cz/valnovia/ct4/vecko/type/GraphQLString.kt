/*
 * Declares the GraphQL String scalar, mapped to the Kotlin type kotlin.String.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "String",
        "kotlin.String"
    )
  }
}
