/*
 * Describes the same queue listing as the section variant, filtered by a tag instead.
 * get_content_queues is called with tag_reference_id in place of section, and each result is
 * expanded through the shared queue content fragment. The leaf lists are declared before __root
 * because Kotlin initializes object properties in declaration order.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.QueueContentFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Queues_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Queue_Out

public object GetTagQueueContentQuerySelections {
  /**
   * __typename lets the runtime confirm that each item is Queue_Out before applying the fragment's
   * fields.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Queue_Out", 
      possibleTypes = listOf(
        "Queue_Out"
      )
    ).selections(
      selections = QueueContentFragmentSelections.__root
    ).build()
  )

  /**
   * results is a nullable list of non-null queues: the list itself may be null, but no item within
   * it may be.
   */
  private val __get_content_queues: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results", 
      type = Queue_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * tagReferenceId and expand are variables, while visibility stays the literal ["app"].
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_queues", 
      type = Get_Queues_Response.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__get_content_queues_expand__).value(CompiledVariable("expand")).build(),
        CompiledArgument.Builder(Query.__get_content_queues_tag_reference_id).value(CompiledVariable("tagReferenceId")).build(),
        CompiledArgument.Builder(Query.__get_content_queues_visibility).value(listOf(
            "app"
          )
        ).build()
      )
    ).selections(__get_content_queues).build()
  )
}
