/*
 * Declares the GraphQL Boolean scalar, mapped to the Kotlin type kotlin.Boolean.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Boolean",
        "kotlin.Boolean"
    )
  }
}
