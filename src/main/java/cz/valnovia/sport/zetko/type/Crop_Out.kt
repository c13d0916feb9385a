/*
 * Declares the GraphQL object type Crop_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Crop_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Crop_Out").build()
  }
}
