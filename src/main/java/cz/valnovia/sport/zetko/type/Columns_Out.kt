/*
 * Declares the GraphQL object type Columns_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Columns_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Columns_Out").build()
  }
}
