/*
 * Result holder for a GraphQL fragment, carrying one nullable string, foo.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class WeatherComponentQueue(
  val foo: String?
) : Fragment.Data
