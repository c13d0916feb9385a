/*
 * Holds a single ObjectType descriptor for ProgramInfobox_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ProgramInfobox_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("ProgramInfobox_Out").build()
    }
}
