/*
 * Holds a single ObjectType descriptor for ProgramStrip_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ProgramStrip_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProgramStrip_Out").build()
    }
}
