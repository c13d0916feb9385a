/*
 * GraphQL response helpers. One uses reflection to check that a response's first non-null field
 * holds a non-null results field. The other checks that every error has one of three accepted
 * not-found codes.
 */
package eu.inmite.prj.ct.ct4.android.shared.ktx

import com.apollographql.apollo.api.Error

fun Any?.hasValidResults(): Boolean {
    if (this == null) return false

    // Najdi první non-null field
    val dataField = this::class.java.declaredFields.firstOrNull {
        // Making the field accessible lets private fields be read by reflection.
        it.isAccessible = true
        it.get(this) != null
    } ?: return false

    val data = dataField.get(this) ?: return false

    // Najdi v data field "results" a ověř že není null
    return data::class.java.declaredFields.any {
        it.isAccessible = true
        it.name == "results" && it.get(data) != null
    }
}

fun List<Error>?.hasOnlyKnownErrors(): Boolean {
    // A null or empty error list yields true. An error with no code yields false.
    return this?.all { error ->
        when (error.extensions?.get("code") as String?) {
            "NOT_FOUND: TAGS", "NOT_FOUND: PROGRAMS", "NOT_FOUND: AUTHORS" -> true
            else -> false
        }
    } ?: true
}
