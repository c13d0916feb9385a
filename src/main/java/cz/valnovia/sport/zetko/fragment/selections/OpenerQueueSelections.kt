/*
 * Describes the fields read for an opener queue: a nullable list of entries, each with a required
 * type string and a nullable data object. The data object's fields are chosen in two steps: first
 * by the four opener link types here, then per concrete type in OpenerQueueTypesSelections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.QueueComponentOpenerMetadata_Out
import cz.valnovia.sport.zetko.type.QueueComponentOpenerMetadata_Out_Data

public object OpenerQueueSelections {
  /**
   * A data object whose __typename is outside these four has only __typename read.
   */
  private val dataSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "QueueComponentOpenerMetadata_Out_Data",
      possibleTypes = listOf(
        "OpenerArticleLink_Out",
        "OpenerSectionLink_Out",
        "OpenerTagLink_Out",
        "OpenerUrlLink_Out"
      )
    ).selections(OpenerQueueTypesSelections.__root).build()
  )

  /**
   * type is a field of the entry itself, separate from the __typename of data.
   */
  private val contentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = QueueComponentOpenerMetadata_Out_Data.type
    ).selections(dataSelections).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = QueueComponentOpenerMetadata_Out.type.list()
    ).selections(contentSelections).build()
  )
}
