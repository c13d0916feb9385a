/*
 * Holds a single ObjectType descriptor for Publication_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Publication_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("Publication_Out").build()
    }
}
