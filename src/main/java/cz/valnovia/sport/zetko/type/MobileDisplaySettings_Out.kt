/*
 * Builds one Apollo ObjectType descriptor named MobileDisplaySettings_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MobileDisplaySettings_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MobileDisplaySettings_Out").build()
  }
}
