/*
 * Holds one ObjectType descriptor whose name is exactly
 * ProgrammeIds_RecommendationsToWatchList_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ProgrammeIds_RecommendationsToWatchList_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProgrammeIds_RecommendationsToWatchList_Out").build()
    }
}
