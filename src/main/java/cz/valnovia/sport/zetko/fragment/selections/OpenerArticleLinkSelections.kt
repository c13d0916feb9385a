/*
 * Describes the fields read for an opener that links to an article: a required article, image and
 * title, plus optional buttonText and lead. The article and image are each read through a wrapper
 * of __typename and a single-type fragment that delegates to the shared article and image
 * selections. OpenerQueueTypesSelections uses __root as its OpenerArticleLink_Out branch.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out

public object OpenerArticleLinkSelections {
  /**
   * Shared article fields apply only when the article's __typename is Article_Out.
   */
  private val articleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out",
      possibleTypes = listOf("Article_Out")
    ).selections(ArticleFragmentSelections.__root).build()
  )

  private val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  /**
   * Fields appear in alphabetical order and carry no aliases, so response keys match the field
   * names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "article",
      type = Article_Out.type.notNull()
    ).selections(articleSelections).build(),
    CompiledField.Builder(
      name = "buttonText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    ).selections(imageSelections).build(),
    CompiledField.Builder(
      name = "lead",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
