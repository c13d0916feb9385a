/*
 * Describes the GraphQL object type SuperOpenerLinkMetadata_Out to Apollo by name alone, with no
 * interfaces declared.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SuperOpenerLinkMetadata_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SuperOpenerLinkMetadata_Out"
        ).build()
  }
}
