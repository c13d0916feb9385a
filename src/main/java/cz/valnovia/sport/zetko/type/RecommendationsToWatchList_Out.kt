/*
 * Describes RecommendationsToWatchList_Out to Apollo by name; it is one member of
 * QueueComponentMetadata_Out_Data.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class RecommendationsToWatchList_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "RecommendationsToWatchList_Out"
        ).build()
  }
}
