/*
 * Maps the GraphQL Boolean scalar to the Kotlin type kotlin.Boolean.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
