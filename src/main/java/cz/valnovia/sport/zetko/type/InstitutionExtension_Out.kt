/*
 * Builds one Apollo ObjectType descriptor named InstitutionExtension_Out, kept in the companion
 * object.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

/**
 * extends institution
 */
class InstitutionExtension_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("InstitutionExtension_Out").build()
  }
}
