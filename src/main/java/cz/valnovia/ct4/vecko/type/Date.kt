/*
 * Declares the custom scalar Date, with kotlin.Any given as its Kotlin type.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Date",
        "kotlin.Any"
    )
  }
}
