/*
 * Builds the selection tree for a multi-link fragment: a title, two boolean display flags and a
 * content list whose items each carry a type string and a data object. The data object resolves
 * through __typename into one of five link variants: article, section, tag, text stream or URL.
 * Each variant has its own inline fragment. Every variant except URL selects an entity that reuses
 * another fragment's selections, and all five select an image built from the shared image
 * selections. The lists nest bottom-up, so each must be declared before any list that references
 * it.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ArticlePublished_Out
import cz.valnovia.sport.zetko.type.ContentComponentLinkMetadata_Out
import cz.valnovia.sport.zetko.type.ContentComponentLinkMetadata_Out_Data
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.TextStream_Out

public object ComponentMultiLinkFragmentSelections {
  /**
   * Entity of an article link: the non-null __typename is compared with the fragment's possible
   * type, and only when it is ArticlePublished_Out are ArticlePublishedFragmentSelections' fields
   * applied.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ArticlePublished_Out",
      possibleTypes = listOf("ArticlePublished_Out")
    )
    .selections(ArticlePublishedFragmentSelections.__root)
    .build()
  )

  /**
   * Image of the article variant; __image1 to __image4 repeat this same list for the other
   * variants, so a change to image selection has to be made in all five.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    )
    .selections(ImageComponentFragmentSelections.__root)
    .build()
  )

  /**
   * Fields read when data is a ContentArticleLink_Out. Entity and title are aliased so no other
   * variant shares their response keys; the URL variant's title is String! where this one is
   * nullable, and GraphQL rejects fields that share one response key but differ in shape.
   */
  private val __onContentArticleLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = ArticlePublished_Out.type
      )
    .selections(__entity)
    .alias("articleEntity")
    .build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
      )
    .selections(__image)
    .build(),
    CompiledField.Builder(
      name = "target",
      type = GraphQLString.type
      )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
      )
    .alias("articleLinkTitle")
    .build()
  )

  /**
   * Section entity, filled from SectionFragmentSelections only when __typename is Section_Out.
   */
  private val __entity1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    )
    .selections(SectionFragmentSelections.__root)
    .build()
  )

  private val __image1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    )
    .selections(ImageComponentFragmentSelections.__root)
    .build()
  )

  /**
   * Section link fields; the entity is returned under linkEntity and the title under
   * sectionLinkTitle, so code reading parsed data must use these keys.
   */
  private val __onContentSectionLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Section_Out.type
      )
    .selections(__entity1)
    .alias("linkEntity")
    .build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
      )
    .selections(__image1)
    .build(),
    CompiledField.Builder(
      name = "target",
      type = GraphQLString.type
      )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
      )
    .alias("sectionLinkTitle")
    .build()
  )

  /**
   * Tag entity; the concrete type checked is ExternalTag_Out and its fields come from
   * TagFragmentSelections.
   */
  private val __entity2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    )
    .selections(TagFragmentSelections.__root)
    .build()
  )

  private val __image2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    )
    .selections(ImageComponentFragmentSelections.__root)
    .build()
  )

  /**
   * Worked case: a content item whose data has __typename ContentTagLink_Out matches only this
   * fragment in __data. The parsed item then holds tagEntity, image, target and tagTitle, and no
   * fields from the four other variants.
   */
  private val __onContentTagLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = ExternalTag_Out.type
      )
    .selections(__entity2)
    .alias("tagEntity")
    .build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
      )
    .selections(__image2)
    .build(),
    CompiledField.Builder(
      name = "target",
      type = GraphQLString.type
      )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
      )
    .alias("tagTitle")
    .build()
  )

  /**
   * Text stream entity, filled from TextStreamFragmentSelections when __typename is
   * TextStream_Out.
   */
  private val __entity3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "TextStream_Out",
      possibleTypes = listOf("TextStream_Out")
    )
    .selections(TextStreamFragmentSelections.__root)
    .build()
  )

  private val __image3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    )
    .selections(ImageComponentFragmentSelections.__root)
    .build()
  )

  /**
   * Text stream link fields, with entity and title under textStreamEntity and textStreamTitle.
   */
  private val __onContentTextStreamLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = TextStream_Out.type
      )
    .selections(__entity3)
    .alias("textStreamEntity")
    .build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
      )
    .selections(__image3)
    .build(),
    CompiledField.Builder(
      name = "target",
      type = GraphQLString.type
      )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
      )
    .alias("textStreamTitle")
    .build()
  )

  private val __image4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    )
    .selections(ImageComponentFragmentSelections.__root)
    .build()
  )

  /**
   * URL link fields: the only variant without an entity, and the only one with non-null href and
   * title. Under GraphQL's non-null rules, a null in either makes the enclosing nullable data
   * field null.
   */
  private val __onContentUrlLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "href",
      type = GraphQLString.type.notNull()
      )
    .build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type
      )
    .selections(__image4)
    .build(),
    CompiledField.Builder(
      name = "target",
      type = GraphQLString.type
      )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
      )
    .alias("urlLinkTitle")
    .build()
  )

  /**
   * Dispatch on the concrete type of data. __typename comes first and is non-null, and each inline
   * fragment lists a single possible type, so at most one of the five applies. A type not listed
   * here yields only __typename.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentArticleLink_Out",
      possibleTypes = listOf("ContentArticleLink_Out")
    )
    .selections(__onContentArticleLink_Out)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentSectionLink_Out",
      possibleTypes = listOf("ContentSectionLink_Out")
    )
    .selections(__onContentSectionLink_Out)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentTagLink_Out",
      possibleTypes = listOf("ContentTagLink_Out")
    )
    .selections(__onContentTagLink_Out)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentTextStreamLink_Out",
      possibleTypes = listOf("ContentTextStreamLink_Out")
    )
    .selections(__onContentTextStreamLink_Out)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentUrlLink_Out",
      possibleTypes = listOf("ContentUrlLink_Out")
    )
    .selections(__onContentUrlLink_Out)
    .build()
  )

  /**
   * Each content item selects a non-null type string next to data, and data itself is nullable.
   */
  private val __content: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "type",
  	type = GraphQLString.type.notNull()
  	)
  .build(),
  CompiledField.Builder(
  	name = "data",
  	type = ContentComponentLinkMetadata_Out_Data.type
  	)
  .selections(__data)
  .build()
  )

  /**
   * content uses list() with no notNull on either level, so both an absent list and null entries
   * are valid responses.
   */
  public val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "title",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "showDate",
  	type = GraphQLBoolean.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "showImage",
  	type = GraphQLBoolean.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "content",
  	type = ContentComponentLinkMetadata_Out.type.list()
  	)
  .selections(__content)
  .build()
  )
}
