/*
 * Builds the PanelComponent_Out ObjectType descriptor, which is also a member of a union type.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class PanelComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("PanelComponent_Out").build()
  }
}
