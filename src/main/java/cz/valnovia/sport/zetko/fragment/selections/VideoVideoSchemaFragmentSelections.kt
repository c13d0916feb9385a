/*
 * Builds the compiled selection tree for a video schema fragment, rooted at __root. Each
 * object-typed field points to a private nested list declared above it. Kotlin initializes these
 * vals in declaration order, so any list used by another must come earlier in the object, as
 * __indexes does before __versions and __premiere before __broadcast. Only playability reuses
 * selections from another file, through a typed fragment spread; every other nested level is
 * written out here.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Broadcast_Object
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLFloat
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Index
import cz.valnovia.sport.zetko.type.Playability
import cz.valnovia.sport.zetko.type.VideoVersions
import cz.valnovia.sport.zetko.type.VideoVideoSchema_Episode
import cz.valnovia.sport.zetko.type.Video_Schema
import cz.valnovia.sport.zetko.type.Video_Schema_Broadcast

object VideoVideoSchemaFragmentSelections {
  /**
   * Pairs a required __typename with a spread of PlayabilitySelections.__root that is limited to
   * the Playability type, so those fields apply only when the returned typename matches.
   */
  private val __playability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Playability",
      possibleTypes = listOf("Playability")
    ).selections(
      selections = PlayabilitySelections.__root
    ).build(),
  )

  private val __episode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "episodeTitle",
      type = GraphQLString.type
    ).build(),
  )

  private val __indexes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "indexId",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * Selects per-version data for each entry of the nullable versions list; the nested indexes list
   * reuses __indexes, which must stay declared above this val.
   */
  private val __versions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isDefault",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "versionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "indexes",
      type = Index.type.list()
    ).selections(__indexes).build(),
  )

  private val __premiere: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateTime",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * The premiere date is reached through two nullable levels, broadcast and then premiere, and
   * dateTime is read as a plain string rather than a date type.
   */
  private val __broadcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "premiere",
      type = Broadcast_Object.type
    ).selections(__premiere).build(),
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "videoId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "versions",
      type = VideoVersions.type.list()
    ).selections(__versions).build(),
    CompiledField.Builder(
      name = "broadcast",
      type = Video_Schema_Broadcast.type
    ).selections(__broadcast).build(),
  )

  /**
   * Every top-level field here is nullable, playableNow included, so a null in any of them does
   * not break parsing of the fragment.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playableNow",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "playability",
      type = Playability.type
    ).selections(__playability).build(),
    CompiledField.Builder(
      name = "episode",
      type = VideoVideoSchema_Episode.type
    ).selections(__episode).build(),
    CompiledField.Builder(
      name = "video",
      type = Video_Schema.type
    ).selections(__video).build(),
  )
}
