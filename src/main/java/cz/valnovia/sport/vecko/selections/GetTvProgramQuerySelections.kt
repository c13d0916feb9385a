/*
 * Describes a query for the daily TV program of several channels on one date. The root field
 * returns a non-null list of per-channel plans. Each plan has an optional current broadcast and a
 * non-null list of program entries. Both the current item and each program entry request
 * `__typename` and then take the shared program fields from
 * `CommonTvProgramFragmentSelections.__root` through a fragment on DailyChannelPlan, so the entry
 * shape is defined once. The lists nest bottom-up and must stay declared before the lists that use
 * them, because object properties initialize in order.
 */
package cz.valnovia.sport.vecko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.vecko.fragment.selections.CommonTvProgramFragmentSelections
import cz.valnovia.sport.vecko.type.CurrentDailyChannelPlan
import cz.valnovia.sport.vecko.type.DailyChannelPlan
import cz.valnovia.sport.vecko.type.GraphQLString
import cz.valnovia.sport.vecko.type.Query
import cz.valnovia.sport.vecko.type.TVProgramDailyChannelsPlan

object GetTvProgramQuerySelections {
  /**
   * `__typename` is selected next to the fragment so the fragment's type condition can be matched
   * against the object's actual type.
   */
  private val __item: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "DailyChannelPlan",
          possibleTypes = listOf(
              "DailyChannelPlan"
          )
      ).selections(CommonTvProgramFragmentSelections.__root
      ).build()
  )

  /**
   * The current broadcast wraps its entry in a non-null item field, but currentBroadcast itself is
   * nullable.
   */
  private val __currentBroadcast: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "item",
          type = DailyChannelPlan.type.notNull()
      ).selections(__item
      ).build()
  )

  /**
   * Same content as `__item`, kept as its own list for the program field.
   */
  private val __program: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "DailyChannelPlan",
          possibleTypes = listOf(
              "DailyChannelPlan"
          )
      ).selections(CommonTvProgramFragmentSelections.__root
      ).build()
  )

  /**
   * program is a non-null list of non-null entries, so neither the list nor any element may be
   * null; an empty list still fits.
   */
  private val __TVProgramDailyChannelsPlanV2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "currentBroadcast",
          type = CurrentDailyChannelPlan.type
      ).selections(__currentBroadcast
      ).build(),
      CompiledField.Builder(
          name = "program",
          type = DailyChannelPlan.type.notNull().list().notNull()
      ).selections(__program
      ).build()
  )

  /**
   * Both arguments are bound to operation variables, channels and date, so one request covers
   * every channel passed for that single date.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "TVProgramDailyChannelsPlanV2",
          type = TVProgramDailyChannelsPlan.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Query.__TVProgramDailyChannelsPlanV2_channels).value(CompiledVariable("channels")).build(),
          CompiledArgument.Builder(Query.__TVProgramDailyChannelsPlanV2_date).value(CompiledVariable("date")).build()
      )).selections(__TVProgramDailyChannelsPlanV2
      ).build()
  )
}
