/*
 * Describes the fields read for a multi-link queue: a nullable list of entries, each holding a
 * nullable data object of one of four link kinds chosen by __typename. Article, section and tag
 * links read title, flag, image and entity, while URL links read title, flag, href and image.
 * Every nested image or entity goes through a wrapper of __typename plus a single-type fragment
 * that hands off to the shared image, article, section or tag selections. Data flows from __root
 * through contentSelections and dataSelections to the per-kind lists, which are declared first so
 * each is initialized before a later list reads it.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.QueueComponentLinkMetadata_Out
import cz.valnovia.sport.zetko.type.QueueComponentLinkMetadata_Out_Data
import cz.valnovia.sport.zetko.type.Section_Out

public object MultiLinkQueueSelections {
  /**
   * Image of an article link; the shared image fields are read only when the image's __typename is
   * Image_Out. The three other image lists have the same content but are separate values, so a
   * change to one kind's image must be made in its own list.
   */
  private val articleImageSelections: List<CompiledSelection> = listOf(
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
   * Wraps the shared article selections so they apply only to an entity typed Article_Out.
   */
  private val articleEntitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out",
      possibleTypes = listOf("Article_Out")
    ).selections(ArticleFragmentSelections.__root).build()
  )

  /**
   * Title and image carry aliases, so their values appear under articleLinkTitle and
   * articleLinkImage. Each kind uses its own alias, which keeps this nullable title and the
   * non-null URL title from sharing one response key. Unlike the other kinds, image is nullable
   * here.
   */
  private val onArticleLinkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).alias("articleLinkTitle").build(),
    CompiledField.Builder(
      name = "flag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
    ).alias("articleLinkImage").selections(articleImageSelections).build(),
    CompiledField.Builder(
      name = "entity",
      type = Article_Out.type.notNull()
    ).selections(articleEntitySelections).build()
  )

  private val sectionImageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  private val sectionEntitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  /**
   * Section link kind: title stays nullable, but image and entity are both declared non-null.
   */
  private val onSectionLinkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).alias("sectionLinkTitle").build(),
    CompiledField.Builder(
      name = "flag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    ).alias("sectionLinkImage").selections(sectionImageSelections).build(),
    CompiledField.Builder(
      name = "entity",
      type = Section_Out.type.notNull()
    ).selections(sectionEntitySelections).build()
  )

  private val tagImageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  private val tagEntitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(TagFragmentSelections.__root).build()
  )

  /**
   * Tag link kind, differing from the section kind only in its aliases and in an entity typed
   * ExternalTag_Out read through TagFragmentSelections.
   */
  private val onTagLinkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).alias("tagLinkTitle").build(),
    CompiledField.Builder(
      name = "flag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    ).alias("tagLinkImage").selections(tagImageSelections).build(),
    CompiledField.Builder(
      name = "entity",
      type = ExternalTag_Out.type.notNull()
    ).selections(tagEntitySelections).build()
  )

  private val urlImageSelections: List<CompiledSelection> = listOf(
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
   * URL link kind: title and href are non-null, and there is no entity field, so this branch
   * offers only href as a target.
   */
  private val onUrlLinkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).alias("urlLinkTitle").build(),
    CompiledField.Builder(
      name = "flag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "href",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    ).alias("urlLinkImage").selections(urlImageSelections).build()
  )

  /**
   * Picks one branch by __typename. For example, data with __typename TagLink_Out reads
   * tagLinkTitle, flag, tagLinkImage and entity, while the article, section and URL fragments
   * contribute nothing.
   */
  private val dataSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleLink_Out",
      possibleTypes = listOf("ArticleLink_Out")
    ).selections(onArticleLinkSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "SectionLink_Out",
      possibleTypes = listOf("SectionLink_Out")
    ).selections(onSectionLinkSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "TagLink_Out",
      possibleTypes = listOf("TagLink_Out")
    ).selections(onTagLinkSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "UrlLink_Out",
      possibleTypes = listOf("UrlLink_Out")
    ).selections(onUrlLinkSelections).build()
  )

  /**
   * data is nullable, so an entry may carry no link at all.
   */
  private val contentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = QueueComponentLinkMetadata_Out_Data.type
    ).selections(dataSelections).build()
  )

  /**
   * content is a nullable list whose elements are also nullable, since list() wraps the type
   * without notNull() on the element.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = QueueComponentLinkMetadata_Out.type.list()
    ).selections(contentSelections).build()
  )
}
