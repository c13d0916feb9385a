/*
 * Builds one Apollo ObjectType descriptor named PersonalityExtension_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class PersonalityExtension_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("PersonalityExtension_Out").build()
  }
}
