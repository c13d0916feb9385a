/*
 * Holds a single ObjectType descriptor for ProgramTitle_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ProgramTitle_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProgramTitle_Out").build()
    }
}
