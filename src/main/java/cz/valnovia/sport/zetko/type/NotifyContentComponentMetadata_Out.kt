/*
 * Builds one Apollo ObjectType descriptor whose name matches the
 * NotifyContentComponentMetadata_Out class name.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class NotifyContentComponentMetadata_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("NotifyContentComponentMetadata_Out").build()
  }
}
