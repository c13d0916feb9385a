/*
 * Picks a display name for an author from optional name fields.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class Author(val id: Int?, val firstName: String?, val lastName: String?, val shortcut: String?) {
    /**
     * A shortcut wins, a full name needs both parts, and a last name alone is used; otherwise the
     * name is an empty string.
     */
    val formattedName: String
        get() = when {
            !shortcut.isNullOrEmpty() -> shortcut
            !lastName.isNullOrEmpty() && !firstName.isNullOrEmpty()-> "$firstName $lastName"
            !lastName.isNullOrEmpty() -> lastName
            else -> ""
        }
}
