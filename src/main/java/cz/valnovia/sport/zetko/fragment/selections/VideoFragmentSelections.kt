/*
 * Builds the Apollo compiled selection tree for a video: live broadcast data, preview image,
 * origin with its index markers, sources, sections, tags, publication, playability and licence
 * intervals. Plain nested objects (live, origin, sources, licence) list their fields inline.
 * Objects shared with other fragments (previewImage, sections, tags, publication, playability)
 * select __typename plus an inline fragment whose body is another fragment object's __root.
 * Private lists are declared before the lists that use them, since object initializers run top to
 * bottom.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLFloat
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLInt64
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.Source_Out
import cz.valnovia.sport.zetko.type.VideoIndex_Out
import cz.valnovia.sport.zetko.type.VideoLicence_Out
import cz.valnovia.sport.zetko.type.VideoLive_Out
import cz.valnovia.sport.zetko.type.VideoOrigin_Out
import cz.valnovia.sport.zetko.type.VideoPlayability_Out
import cz.valnovia.sport.zetko.type.VideoPlayableInterval_Out
import cz.valnovia.sport.zetko.type.VideoPublication_Out

object VideoFragmentSelections {
  /**
   * Live data for a video, where only channelId is required. The from and to fields use the Int64
   * scalar, unlike the Int fields elsewhere in this tree.
   */
  private val __live: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channelId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "idec",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "indexDraftId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "from",
      type = GraphQLInt64.type
    ).build(),
    CompiledField.Builder(
      name = "to",
      type = GraphQLInt64.type
    ).build(),
    CompiledField.Builder(
      name = "liveMode",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Image fields come from ImageComponentFragmentSelections and are applied only when __typename
   * reports Image_Out. TextStreamMessageFragmentSelections uses the same pattern for icons.
   */
  private val __previewImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(
      selections = ImageComponentFragmentSelections.__root
    ).build()
  )

  /**
   * Each index entry must carry indexId, start and end, while title and type may be null.
   * __indexes is defined above __origin, which nests it.
   */
  private val __indexes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "indexId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build()
  )

  /**
   * indexes is a nullable list whose elements may also be null, since list() is applied without
   * notNull() on the element type.
   */
  private val __origin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "versionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "indexes",
      type = VideoIndex_Out.type.list()
    ).selections(
      selections = __indexes
    ).build()
  )

  /**
   * Sources are selected by name only. The enclosing field in __root makes the list nullable but
   * every element non-null.
   */
  private val __sources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Sections reuse SectionFragmentSelections through a Section_Out type condition, and any other
   * returned type yields only __typename.
   */
  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(
      selections = SectionFragmentSelections.__root
    ).build()
  )

  /**
   * Tags are matched as ExternalTag_Out and filled from TagFragmentSelections.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(
      selections = TagFragmentSelections.__root
    ).build()
  )

  /**
   * publication is required in __root, yet its fields still go through a VideoPublication_Out
   * inline fragment keyed on __typename.
   */
  private val __publication: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoPublication_Out",
      possibleTypes = listOf("VideoPublication_Out")
    ).selections(
      selections = VideoPublicationFragmentSelections.__root
    ).build()
  )

  /**
   * Playability fields are delegated to VideoPlayabilityFragmentSelections, and the playability
   * object itself is nullable in __root.
   */
  private val __playability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoPlayability_Out",
      possibleTypes = listOf("VideoPlayability_Out")
    ).selections(
      selections = VideoPlayabilityFragmentSelections.__root
    ).build()
  )

  /**
   * Both interval bounds are nullable Int values, so a missing bound arrives as null.
   */
  private val __playableIntervals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playableFrom",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "playableTo",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * licence holds just the playableIntervals list. __playableIntervals must be declared before
   * this list, and this list before __root.
   */
  private val __licence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playableIntervals",
      type = VideoPlayableInterval_Out.type.list()
    ).selections(
      selections = __playableIntervals
    ).build()
  )

  /**
   * Only title, type and publication are declared non-null here. Every other field, including the
   * live, origin and licence objects, may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "live",
      type = VideoLive_Out.type
    ).selections(
      selections = __live
    ).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type
    ).selections(
      selections = __previewImage
    ).build(),
    CompiledField.Builder(
      name = "programTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "playableNow",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = VideoOrigin_Out.type
    ).selections(
      selections = __origin
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sources",
      type = Source_Out.type.notNull().list()
    ).selections(
      selections = __sources
    ).build(),
    CompiledField.Builder(
      name = "sections",
      type = Section_Out.type.list()
    ).selections(
      selections = __sections
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = ExternalTag_Out.type.list()
    ).selections(
      selections = __tags
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publication",
      type = VideoPublication_Out.type.notNull()
    ).selections(
      selections = __publication
    ).build(),
    CompiledField.Builder(
      name = "playability",
      type = VideoPlayability_Out.type
    ).selections(
      selections = __playability
    ).build(),
    CompiledField.Builder(
      name = "licence",
      type = VideoLicence_Out.type
    ).selections(
      selections = __licence
    ).build()
  )
}
