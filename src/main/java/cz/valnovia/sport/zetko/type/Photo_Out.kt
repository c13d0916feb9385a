/*
 * Builds the Photo_Out ObjectType descriptor, which two separate union types list as a member.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents single image object.
 */
class Photo_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Photo_Out").build()
  }
}
