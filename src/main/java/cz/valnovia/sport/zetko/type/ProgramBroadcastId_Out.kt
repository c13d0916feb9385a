/*
 * Holds a single ObjectType descriptor for ProgramBroadcastId_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ProgramBroadcastId_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProgramBroadcastId_Out").build()
    }
}
