/*
 * Describes a gallery for Apollo as a tree of private selection lists joined under __root. The
 * tree runs from a nullable gallery object to its metadata, then a list of multimedia entries,
 * each entry's data, and per type either an image or a video. The data level branches on
 * __typename between GalleryImage_Out and GalleryVideo_Out, and each of those again reads
 * __typename before handing off to ImageComponentFragmentSelections or VideoFragmentSelections.
 * The lists are declared innermost first because Kotlin initializes object properties in order.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Gallery_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.MultimediaMetadata_Out
import cz.valnovia.sport.zetko.type.MultimediaMetadata_Out_Data
import cz.valnovia.sport.zetko.type.Video_Out

internal object ComponentGalleryFragmentSelections {
  /**
   * A non-null __typename comes first so the runtime can match the Image_Out condition before
   * applying the shared image fields.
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
   * Used only when a data entry's __typename is GalleryImage_Out; title is optional, while image
   * must be present.
   */
  private val __onGalleryImage_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    )
    .selections(__image)
    .build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Video_Out",
      possibleTypes = listOf("Video_Out")
    )
    .selections(VideoFragmentSelections.__root)
    .build()
  )

  /**
   * Mirrors the image branch for GalleryVideo_Out, swapping in a required video object.
   */
  private val __onGalleryVideo_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "video",
      type = Video_Out.type.notNull()
    )
    .selections(__video)
    .build()
  )

  /**
   * An entry typed neither GalleryImage_Out nor GalleryVideo_Out keeps only __typename, so it has
   * no title or media.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "GalleryImage_Out",
      possibleTypes = listOf("GalleryImage_Out")
    )
    .selections(__onGalleryImage_Out)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "GalleryVideo_Out",
      possibleTypes = listOf("GalleryVideo_Out")
    )
    .selections(__onGalleryVideo_Out)
    .build()
  )

  private val __multimedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = MultimediaMetadata_Out_Data.type
    )
    .selections(__data)
    .build()
  )

  /**
   * Only title is notNull; id, type, showAuthor and the multimedia list may be null, and the
   * multimedia items themselves are nullable.
   */
  private val __gallery: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "multimedia",
      type = MultimediaMetadata_Out.type.list()
    )
    .selections(__multimedia)
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "showAuthor",
      type = GraphQLBoolean.type
    )
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gallery",
      type = Gallery_Out.type
    )
    .selections(__gallery)
    .build()
  )
}
