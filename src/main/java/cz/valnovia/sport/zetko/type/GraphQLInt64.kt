/*
 * Maps the Int64 scalar to kotlin.Any, with no narrower Kotlin type.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt64 {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int64", "kotlin.Any")
  }
}
