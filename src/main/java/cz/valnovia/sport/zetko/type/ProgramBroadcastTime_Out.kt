/*
 * Holds one ObjectType descriptor for the ProgramBroadcastTime_Out GraphQL type, built on first
 * access.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ProgramBroadcastTime_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProgramBroadcastTime_Out").build()
    }
}
