package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Immutable video record shaped like an Apollo GraphQL fragment; implementing Fragment.Data lets
 * Apollo hand it back as fragment data. Only title, type and publication are non-null, so callers
 * must null-check every other field.
 */
data class VideoFragment(
  val live: Live?,
  val previewImage: PreviewImage?,
  val programTitle: String?,
  val playableNow: Boolean?,
  val title: String,
  val description: String?,
  val origin: Origin?,
  val type: String,
  val id: Int?,
  val sources: List<Source>?,
  val sections: List<Section?>?,
  val tags: List<Tag?>?,
  val slug: String?,
  val publication: Publication,
  val playability: Playability?,
  val licence: Licence?
) : Fragment.Data {
  /**
   * Like PreviewImage, Tag, Section and Publication, this wrapper pairs the GraphQL __typename
   * with a nested fragment object.
   */
  data class Playability(
    val __typename: String,
    val videoPlayabilityFragment: VideoPlayabilityFragment
  )

  data class PreviewImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  /**
   * The list and each interval in it may be null, so callers must skip null entries.
   */
  data class Licence(
    val playableIntervals: List<PlayableInterval?>?
  )

  data class Tag(
    val __typename: String,
    val tagFragment: TagFragment
  )

  data class PlayableInterval(
    val playableFrom: Int?,
    val playableTo: Int?
  )

  data class Section(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  data class Origin(
    val duration: Double?,
    val versionId: String?,
    val indexes: List<Index?>?
  )

  data class Publication(
    val __typename: String,
    val videoPublicationFragment: VideoPublicationFragment
  )

  /**
   * Nothing here checks that start comes before end.
   */
  data class Index(
    val indexId: String,
    val end: Int,
    val start: Int,
    val title: String?,
    val type: String?
  )

  /**
   * Because from and to are typed Any?, callers must check their runtime type before using them.
   */
  data class Live(
    val channelId: String,
    val idec: String?,
    val indexDraftId: String?,
    val from: Any?,
    val to: Any?,
    val liveMode: Int?
  )

  data class Source(
    val name: String
  )
}
