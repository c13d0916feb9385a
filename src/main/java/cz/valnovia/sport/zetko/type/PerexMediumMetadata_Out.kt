/*
 * Builds one Apollo ObjectType descriptor named PerexMediumMetadata_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class PerexMediumMetadata_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("PerexMediumMetadata_Out").build()
  }
}
