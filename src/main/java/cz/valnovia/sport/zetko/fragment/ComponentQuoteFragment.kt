/*
 * Models a quote component's GraphQL fragment result as immutable nested data classes, from quote
 * to tag extension and image.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentQuoteFragment(
  val showImage: Boolean?,
  val quote: Quote?
) : Fragment.Data {
  /**
   * Only type, quoteText and tag are non-null; every other field may be absent.
   */
  data class Quote(
    val id: Int?,
    val type: String,
    val additionalText: String?,
    val author: String?,
    val date: String?,
    val functionReference: Int?,
    val image: Image?,
    val quoteText: String,
    val source: String?,
    val tag: Tag
  )

  data class Tag(
    val tagExtension: TagExtension?
  )

  data class TagExtension(
    val data: Data?
  )

  /**
   * __typename names the concrete extension type; each nullable field holds one extension kind's
   * fields.
   */
  data class Data(
    val __typename: String,
    val onInstitutionExtension_Out: OnInstitutionExtension_Out?,
    val onPersonalityExtension_Out: OnPersonalityExtension_Out?,
    val onTopicExtension_Out: OnTopicExtension_Out?
  )

  data class OnInstitutionExtension_Out(
    val name: String
  )

  /**
   * Both the function list and its entries may be null.
   */
  data class OnPersonalityExtension_Out(
    val firstName: String,
    val lastName: String?,
    val function: List<String?>?
  )

  data class OnTopicExtension_Out(
    val topicName: String?
  )

  data class Image(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
