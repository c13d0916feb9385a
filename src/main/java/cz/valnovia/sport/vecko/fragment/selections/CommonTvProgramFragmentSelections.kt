/*
 * Lists the fields read from one TV program entry as Apollo compiled selections: identifiers,
 * titles, description, image, timing and playability flags. Each field is a scalar with no nested
 * selections, and its GraphQL type records whether the value may be null. The list is a shared
 * building block: other selection sets plug `__root` into a fragment, so changing it changes what
 * every query that uses it reads.
 */
package cz.valnovia.sport.vecko.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.vecko.type.DailyChannelPlan
import cz.valnovia.sport.vecko.type.Date
import cz.valnovia.sport.vecko.type.GraphQLBoolean
import cz.valnovia.sport.vecko.type.GraphQLInt
import cz.valnovia.sport.vecko.type.GraphQLString

/**
 * Holds one public list, `__root`, with no other state, so any selection set can take it by
 * reference.
 */
object CommonTvProgramFragmentSelections {
  /**
   * Non-null fields here are title, length, start, end, startTime, isPlayableNow and liveOnly; all
   * others may be absent or null. imageUrl is the only field with an argument. Its width comes
   * from the operation variable named cardWidth, so any operation that includes this list must
   * pass a cardWidth value.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "idec",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "sidp",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "episodeTitle",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "aboveTitle",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "imageUrl",
          type = GraphQLString.type
      ).arguments(listOf(
          CompiledArgument.Builder(DailyChannelPlan.__imageUrl_width).value(CompiledVariable("cardWidth")).build()
      )).build(),
      CompiledField.Builder(
          name = "length",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "start",
          type = Date.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "end",
          type = Date.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "startTime",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "playableFrom",
          type = Date.type
      ).build(),
      CompiledField.Builder(
          name = "playableTo",
          type = Date.type
      ).build(),
      CompiledField.Builder(
          name = "isPlayableNow",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "liveOnly",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "playable",
          type = GraphQLBoolean.type
      ).build()
  )
}
