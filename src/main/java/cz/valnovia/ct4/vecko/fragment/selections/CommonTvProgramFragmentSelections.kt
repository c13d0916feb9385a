/*
 * Lists, as Apollo Kotlin runtime data, the flat set of scalar fields read for each TV program
 * entry: identifiers, title texts, image, timing and playability flags. Every field is a leaf, so
 * there are no nested selection lists. The daily program query reuses this list unchanged inside
 * its DailyChannelPlan fragment.
 */
package cz.valnovia.ct4.vecko.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import cz.valnovia.ct4.vecko.type.Date
import cz.valnovia.ct4.vecko.type.GraphQLBoolean
import cz.valnovia.ct4.vecko.type.GraphQLInt
import cz.valnovia.ct4.vecko.type.GraphQLString

object CommonTvProgramFragmentSelections {
  /**
   * The non-null markers say startTime, title, length, isPlayableNow, liveOnly, start and end must
   * be present, while idec, description, imageUrl, playableFrom, playableTo, aboveTitle and
   * playable may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "idec",
        type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
        name = "startTime",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
        name = "imageUrl",
        type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
        name = "length",
        type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "isPlayableNow",
        type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "playableFrom",
        type = Date.type
    )
    .build(),
    CompiledField.Builder(
        name = "playableTo",
        type = Date.type
    )
    .build(),
    CompiledField.Builder(
        name = "liveOnly",
        type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "start",
        type = Date.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "end",
        type = Date.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "aboveTitle",
        type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
        name = "playable",
        type = GraphQLBoolean.type
    )
    .build()
  )
}
