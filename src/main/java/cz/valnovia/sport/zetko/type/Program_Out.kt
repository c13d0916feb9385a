/*
 * Holds a single ObjectType descriptor for Program_Out, built once in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Program_Out {
    companion object {
        val type: ObjectType = ObjectType.Builder("Program_Out").build()
    }
}
