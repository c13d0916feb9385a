/*
 * Declares the GraphQL Float scalar, mapped to the Kotlin type kotlin.Float.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Float",
        "kotlin.Float"
    )
  }
}
