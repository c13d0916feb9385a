/*
 * Declares the GraphQL object type AttachmentsComponent_Out, which is a member of the
 * ContentComponentMetadata_Out_Data union.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class AttachmentsComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("AttachmentsComponent_Out").build()
  }
}
