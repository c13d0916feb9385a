/*
 * Declares, as Apollo compiled selections, the field tree of the text stream fragment, which the
 * runtime walks to read, normalize and cache responses. The public __root lists scalar fields plus
 * nested object fields, and each nested object field points at one of the private lists above it.
 * Several of those lists pair a required __typename with an inline fragment that reuses another
 * fragment object's __root. Kotlin runs object property initializers in textual order, so the
 * private lists must stay declared before __root, or __root would capture null entries.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Author_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.MobileDisplaySettings_Out
import cz.valnovia.sport.zetko.type.PerexMediumMetadata_Out
import cz.valnovia.sport.zetko.type.PerexMediumMetadata_Out_Data
import cz.valnovia.sport.zetko.type.TextStreamPublication_Out

object TextStreamFragmentSelections {
  private val __publication: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "published",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The settings object is required. Its fields come from TextStreamMobileSettingsSelections,
   * applied only when __typename matches MobileDisplaySettings_Out.
   */
  private val __mobileDisplaySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MobileDisplaySettings_Out",
      possibleTypes = listOf("MobileDisplaySettings_Out")
    ).selections(
      selections = TextStreamMobileSettingsSelections.__root
    ).build()
  )

  /**
   * The data union is matched against __typename. Only objects typed GalleryComponent_Out,
   * Photo_Out or VideoComponent_Out get the perex medium fields, and any other type yields just
   * __typename.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PerexMediumMetadata_Out_Data",
      possibleTypes = listOf("GalleryComponent_Out", "Photo_Out", "VideoComponent_Out")
    ).selections(
      selections = PerexMediumFragmentSelections.__root
    ).build()
  )

  /**
   * perexMedium itself is nullable in __root, but when it is present its data field is declared
   * non-null.
   */
  private val __perexMedium: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = PerexMediumMetadata_Out_Data.type.notNull()
    ).selections(
      selections = __data
    ).build()
  )

  /**
   * Author fields are reused from AuthorsFragmentSelections and applied when __typename reports
   * Author_Out.
   */
  private val __authors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(
      selections = AuthorsFragmentSelections.__root
    ).build()
  )

  /**
   * authors is a nullable list of non-null Author_Out, because notNull() wraps the element type
   * before list() wraps the list. Only mode, title, publication and mobileDisplaySettings are
   * non-null at this level.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "messageCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "note",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publication",
      type = TextStreamPublication_Out.type.notNull()
    ).selections(
      selections = __publication
    ).build(),
    CompiledField.Builder(
      name = "mobileDisplaySettings",
      type = MobileDisplaySettings_Out.type.notNull()
    ).selections(
      selections = __mobileDisplaySettings
    ).build(),
    CompiledField.Builder(
      name = "perex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "perexMedium",
      type = PerexMediumMetadata_Out.type
    ).selections(
      selections = __perexMedium
    ).build(),
    CompiledField.Builder(
      name = "authors",
      type = Author_Out.type.notNull().list()
    ).selections(
      selections = __authors
    ).build()
  )
}
