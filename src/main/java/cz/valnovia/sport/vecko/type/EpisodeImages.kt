/*
 * Holds the descriptor of the EpisodeImages object type, together with the width argument that its
 * card field takes.
 */
package cz.valnovia.sport.vecko.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class EpisodeImages {
  public companion object {
    public val __card_width: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("width").build()

    public val type: ObjectType = ObjectType.Builder("EpisodeImages").build()
  }
}
