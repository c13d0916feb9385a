/*
 * Declares the GraphQL object type Ebu_Out, which is a member of the
 * ContentComponentMetadata_Out_Data union.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Ebu_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Ebu_Out").build()
  }
}
