/*
 * Declares the GraphQL ID scalar, mapped to the Kotlin type kotlin.String.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "ID",
        "kotlin.String"
    )
  }
}
