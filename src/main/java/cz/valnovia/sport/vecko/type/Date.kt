/*
 * Describes the custom GraphQL scalar Date, whose Kotlin type is given as kotlin.Any.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CustomScalarType

public class Date {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Date", "kotlin.Any")
  }
}
