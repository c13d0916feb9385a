/*
 * Describes, as Apollo compiled selections, the field tree selected for a quote component: a
 * showImage flag plus a quote object with its image, tag extension and polymorphic extension data
 * as nested selection lists. Each list is a value built once, when the object is first touched.
 * Parents refer to their children by name, so children are declared above them. The image part
 * reuses ImageComponentFragmentSelections.__root rather than repeating its fields.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.Quote_Out
import cz.valnovia.sport.zetko.type.TagExtension_Out
import cz.valnovia.sport.zetko.type.TagExtension_Out_Data

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
/**
 * The object holds only vals, and Kotlin runs their initializers top to bottom on first access, so
 * moving a list below the one that refers to it would leave that reference null at build time.
 */
internal object ComponentQuoteFragmentSelections {
  /**
   * __typename is selected alongside the Image_Out fragment so the concrete type can be checked
   * against possibleTypes before the shared image fields apply.
   */
  private val __image: List<CompiledSelection> = listOf(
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

  private val __onInstitutionExtension_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only firstName is required; lastName may be null, and function is a nullable list whose
   * elements are also nullable, since list() wraps the plain string type.
   */
  private val __onPersonalityExtension_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "function",
      type = GraphQLString.type.list()
    ).build()
  )

  private val __onTopicExtension_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "topicName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * This is polymorphic data in which each fragment names a single possible type, so at most one
   * applies. For __typename PersonalityExtension_Out the fields read are __typename, firstName,
   * lastName and function, while a type outside the three gets only __typename.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "InstitutionExtension_Out",
      possibleTypes = listOf("InstitutionExtension_Out")
    ).selections(
      selections = __onInstitutionExtension_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PersonalityExtension_Out",
      possibleTypes = listOf("PersonalityExtension_Out")
    ).selections(
      selections = __onPersonalityExtension_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TopicExtension_Out",
      possibleTypes = listOf("TopicExtension_Out")
    ).selections(
      selections = __onTopicExtension_Out
    ).build()
  )

  /**
   * Both tagExtension and its data are nullable, so a tag may carry no extension even though tag
   * itself is non-null in __quote.
   */
  private val __tagExtension: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = TagExtension_Out_Data.type
    ).selections(
      selections = __data
    ).build()
  )

  private val __tag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tagExtension",
      type = TagExtension_Out.type
    ).selections(
      selections = __tagExtension
    ).build()
  )

  /**
   * type, quoteText and tag are the only non-null fields here; id, the dates, the texts,
   * functionReference and image may be absent.
   */
  private val __quote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "additionalText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "date",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "functionReference",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
    ).selections(
      selections = __image
    ).build(),
    CompiledField.Builder(
      name = "quoteText",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tag",
      type = ExternalTag_Out.type.notNull()
    ).selections(
      selections = __tag
    ).build()
  )

  /**
   * This is the public entry point, and both of its fields are nullable, so a null quote carries
   * none of the nested fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showImage",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "quote",
      type = Quote_Out.type
    ).selections(
      selections = __quote
    ).build()
  )
}
