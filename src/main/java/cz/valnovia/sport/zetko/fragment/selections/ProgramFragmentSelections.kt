/*
 * Describes, as plain data, which fields the program fragment asks for, so the Apollo runtime can
 * walk a program response field by field. Each nested object field points at its own private
 * selection list, and __root ties these together in response order. Four kinds of nested object
 * are handed off to the image, section, tag and video-playability fragment selections instead of
 * having their fields listed here. Kotlin builds an object's properties top to bottom, so every
 * private list sits above __root, which reads them while it is being built.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Enum_Out
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLFloat
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.ProgramBroadcastId_Out
import cz.valnovia.sport.zetko.type.ProgramBroadcastTime_Out
import cz.valnovia.sport.zetko.type.ProgramInfobox_Out
import cz.valnovia.sport.zetko.type.ProgramTitle_Out
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.VideoPlayability_Out

object ProgramFragmentSelections {
  /**
   * Three nullable string identifiers; none is marked notNull, so a response may omit or null any
   * of them.
   */
  private val __broadcastId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "idec",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "progId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "programScheduleId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * duration is a Float while start, end and calculatedEnd are Ints, so a consumer reading this
   * selection must treat them as different scalar kinds.
   */
  private val __broadcastTime: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "calculatedEnd",
      type = GraphQLInt.type
    ).build()
  )

  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "episodeTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "programTitle",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename is non-null and comes first because the runtime compares it with possibleTypes to
   * decide whether the Image_Out fragment applies; an object with any other typename contributes
   * only its __typename.
   */
  private val __icon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  /**
   * Nested two levels below __root as infobox.status.icon, this list reads __icon, so __icon must
   * be declared above it or it would still be null when read during initialization.
   */
  private val __status: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "icon",
      type = Image_Out.type
    ).selections(__icon).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __infobox: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = Enum_Out.type
    ).selections(__status).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Applied to every element of the sections list rather than to the list itself, so each section
   * object is checked by its own __typename.
   */
  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(TagFragmentSelections.__root).build()
  )

  private val __previewImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  /**
   * Same content as __icon and __previewImage; the numeric suffix keeps this channel icon's list
   * distinct from the status icon's __icon.
   */
  private val __icon1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = Image_Out.type
    ).selections(__icon1).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Playability resolves only through the VideoPlayability_Out fragment; a differently typed
   * object here yields nothing but __typename.
   */
  private val __playability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoPlayability_Out",
      possibleTypes = listOf("VideoPlayability_Out")
    ).selections(VideoPlayabilityFragmentSelections.__root).build()
  )

  /**
   * Fourteen top-level fields, all nullable, so a program may arrive with any of them missing.
   * Nine carry sub-selections (broadcastId, broadcastTime, title, infobox, sections, tags,
   * previewImage, channel, playability); the other five are scalars read directly.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcastId",
      type = ProgramBroadcastId_Out.type
    ).selections(__broadcastId).build(),
    CompiledField.Builder(
      name = "broadcastTime",
      type = ProgramBroadcastTime_Out.type
    ).selections(__broadcastTime).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "recommended",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = ProgramTitle_Out.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "infobox",
      type = ProgramInfobox_Out.type
    ).selections(__infobox).build(),
    CompiledField.Builder(
      name = "sections",
      type = Section_Out.type.list()
    ).selections(__sections).build(),
    CompiledField.Builder(
      name = "tags",
      type = ExternalTag_Out.type.list()
    ).selections(__tags).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type
    ).selections(__previewImage).build(),
    CompiledField.Builder(
      name = "channel",
      type = Enum_Out.type
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "broadcastStatus",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "playability",
      type = VideoPlayability_Out.type
    ).selections(__playability).build()
  )
}
