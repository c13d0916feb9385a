/*
 * Selects a nullable list of attachments, where each entry carries its id, a required publication
 * object with a required published flag, a required displayName, and optional download, type and
 * size metadata. Two private lists feed __root, declared innermost first so each one exists before
 * the list that nests it.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.AttachmentPublication_Out
import cz.valnovia.sport.zetko.type.Attachment_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentAttachmentFragmentSelections {
  private val __publication: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "published",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * Only publication and displayName are marked notNull; every other field here, including id,
   * size and src, is nullable.
   */
  private val __attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "publication",
      type = AttachmentPublication_Out.type.notNull()
    )
    .selections(__publication)
    .build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "downloadFilename",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "mimeType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "src",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Both the list and its items are nullable, since list() wraps the nullable Attachment_Out type
   * without notNull.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "attachments",
      type = Attachment_Out.type.list()
    )
    .selections(__attachments)
    .build()
  )
}
