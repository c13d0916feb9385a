/*
 * Selects a single nullable string field named foo as the whole compiled selection of the weather
 * component queue fragment.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

object WeatherComponentQueueSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "foo",
      type = GraphQLString.type
    ).build(),
  )
}
