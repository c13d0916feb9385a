/*
 * Holds the parsed result of an attachments fragment: an optional, null-tolerant list of
 * attachments, each with file details and a required publication flag.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentAttachmentFragment(
  val attachments: List<Attachment?>?
) : Fragment.Data {
  data class Attachment(
    val id: Int?,
    val publication: Publication,
    val displayName: String,
    val downloadFilename: String?,
    val mimeType: String?,
    val size: Int?,
    val src: String?,
    val type: String?
  )

  data class Publication(
    val published: Boolean
  )
}
