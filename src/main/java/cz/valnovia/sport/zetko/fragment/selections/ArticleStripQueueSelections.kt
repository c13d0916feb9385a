/*
 * Describes an article strip: three scalar fields plus a target whose data is polymorphic. Data
 * selects __typename and then one inline fragment per reference kind (AuthorRef_Out,
 * SectionRef_Out, TagRef_Out). Each of those selects a non-null entity, which in turn spreads the
 * named author, section or tag fragment. The lists are built bottom-up, entities first, then the
 * per-kind fragments, then data, target and __root, because each initializer reads lists already
 * assigned above it.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Author_Out
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.Target_ArticleStrip_Out
import cz.valnovia.sport.zetko.type.Target_ArticleStrip_Out_Data

object ArticleStripQueueSelections {
  /**
   * Entity of an author reference; the numbered siblings __entity1 and __entity2 keep the three
   * entity lists apart, because all three fields are named entity.
   */
  private val __entity: List<CompiledSelection> = listOf(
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
   * Fields selected when data's __typename is AuthorRef_Out; entity is declared non-null, so such
   * a reference must carry an Author_Out.
   */
  private val __onAuthorRef_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Author_Out.type.notNull()
    ).selections(
      selections = __entity
    ).build()
  )

  private val __entity1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(
      selections = SectionFragmentSelections.__root
    ).build()
  )

  private val __onSectionRef_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Section_Out.type.notNull()
    ).selections(
      selections = __entity1
    ).build()
  )

  private val __entity2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(
      selections = TagFragmentSelections.__root
    ).build()
  )

  private val __onTagRef_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = ExternalTag_Out.type.notNull()
    ).selections(
      selections = __entity2
    ).build()
  )

  /**
   * Only the fragment whose possibleTypes contains data's __typename contributes fields. For
   * example, a SectionRef_Out value yields __typename plus entity with section fields, and a
   * typename outside the three yields __typename alone.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AuthorRef_Out",
      possibleTypes = listOf("AuthorRef_Out")
    ).selections(
      selections = __onAuthorRef_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SectionRef_Out",
      possibleTypes = listOf("SectionRef_Out")
    ).selections(
      selections = __onSectionRef_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TagRef_Out",
      possibleTypes = listOf("TagRef_Out")
    ).selections(
      selections = __onTagRef_Out
    ).build()
  )

  /**
   * Target itself is non-null but data is nullable, so a strip may have a target with no data.
   */
  private val __target: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = Target_ArticleStrip_Out_Data.type
    ).selections(
      selections = __data
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "showDatePublished",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "target",
      type = Target_ArticleStrip_Out.type.notNull()
    ).selections(
      selections = __target
    ).build()
  )
}
