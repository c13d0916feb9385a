/*
 * Schema object type WeatherComponent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class WeatherComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherComponent_Out").build()
  }
}
