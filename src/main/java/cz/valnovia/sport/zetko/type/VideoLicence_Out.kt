/*
 * Schema object type VideoLicence_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class VideoLicence_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoLicence_Out").build()
  }
}
