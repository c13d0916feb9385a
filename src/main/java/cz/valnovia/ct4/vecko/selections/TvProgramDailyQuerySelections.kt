/*
 * Describes the daily TV schedule query for Apollo Kotlin at runtime, passing the channels and
 * date operation variables to the root field. That field yields a non-null list of non-null
 * channel plans. Each plan carries a channel name, an optional encoder and a non-null list of
 * program entries. Every entry reads __typename and, under a DailyChannelPlan type condition, the
 * shared TV program fragment fields.
 */
package cz.valnovia.ct4.vecko.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import cz.valnovia.ct4.vecko.fragment.selections.CommonTvProgramFragmentSelections
import cz.valnovia.ct4.vecko.type.DailyChannelPlan
import cz.valnovia.ct4.vecko.type.GraphQLString
import cz.valnovia.ct4.vecko.type.TVProgramDailyChannelsPlan

object TvProgramDailyQuerySelections {
  private val __program: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "DailyChannelPlan",
        possibleTypes = listOf("DailyChannelPlan")
    )
    .selections(CommonTvProgramFragmentSelections.__root)
    .build()
  )

  private val __TVProgramDailyChannelsPlanV2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "channel",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "encoder",
        type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
        name = "program",
        type = DailyChannelPlan.type.notNull().list().notNull()
    )
    .selections(__program)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "TVProgramDailyChannelsPlanV2",
        type = TVProgramDailyChannelsPlan.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
          name = "channels",
          value = CompiledVariable("channels")
      )
      .build(),
      CompiledArgument.Builder(
          name = "date",
          value = CompiledVariable("date")
      )
      .build()
    ))
    .selections(__TVProgramDailyChannelsPlanV2)
    .build()
  )
}
