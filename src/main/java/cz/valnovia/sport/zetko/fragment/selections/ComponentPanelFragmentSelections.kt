/*
 * Builds the selection tree for a panel fragment: an expanded flag and a panel object. The panel
 * has an id, a flag, a required title, an image and a list of content entries whose Text_Out data
 * exposes an html string. The image reuses the shared image selections behind a __typename check
 * against Image_Out.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Content_Panel_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.Panel_Out
import cz.valnovia.sport.zetko.type.Text_Out

public object ComponentPanelFragmentSelections {
  private val __data: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "html",
  	type = GraphQLString.type
  	)
  .build()
  )

  private val __content: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "data",
  	type = Text_Out.type
  	)
  .selections(__data)
  .build()
  )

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
   * content is a nullable list of non-null Content_Panel_Out items. title is the one non-null
   * field, so a null title makes the nullable panel field null under GraphQL's non-null rules.
   */
  private val __panel: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "id",
  	type = GraphQLInt.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "content",
  	type = Content_Panel_Out.type.notNull().list()
  	)
  .selections(__content)
  .build(),
  CompiledField.Builder(
  	name = "flag",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "image",
  	type = Image_Out.type
  	)
  .selections(__image)
  .build(),
  CompiledField.Builder(
  	name = "title",
  	type = GraphQLString.type.notNull()
  	)
  .build()
  )

  /**
   * Declared last because it reads __panel, which in turn reads __content, __data and __image
   * during object initialisation.
   */
  public val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "expanded",
  	type = GraphQLBoolean.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "panel",
  	type = Panel_Out.type
  	)
  .selections(__panel)
  .build()
  )
}
