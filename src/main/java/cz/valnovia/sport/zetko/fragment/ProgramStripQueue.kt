/*
 * Holds a program strip's title, mode, filter and optional count, plus nullable lists of programs,
 * tags and sections whose entries may themselves be null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ProgramStripQueue(
  val title: String,
  val count: Int?,
  val stripMode: String,
  val filter: String,
  val programItems: List<ProgramItem?>?,
  val tags: List<Tag?>?,
  val sections: List<Section?>?,
) : Fragment.Data {
  /**
   * Each wrapper pairs a __typename with a required fragment.
   */
  public data class ProgramItem(
    val __typename: String,
    val programFragment: ProgramFragment,
  )

  public data class Tag(
    val __typename: String,
    val tagFragment: TagFragment,
  )

  public data class Section(
    val __typename: String,
    val sectionFragment: SectionFragment,
  )
}
