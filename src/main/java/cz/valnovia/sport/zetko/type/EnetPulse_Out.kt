/*
 * Schema object type EnetPulse_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class EnetPulse_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("EnetPulse_Out").build()
  }
}
