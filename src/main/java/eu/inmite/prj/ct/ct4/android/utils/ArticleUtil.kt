/*
 * Builds credit text for authors and curators. Each author becomes a full name, a surname or a
 * shortcut, and each curator becomes only a shortcut. Entries with nothing usable are dropped. The
 * string and list forms apply the same rules and put authors before curators.
 */
package eu.inmite.prj.ct.ct4.android.utils

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author

object ArticleUtil {
    fun getAuthorsAndCuratorsString(authors: List<Author>?, curators: List<Author>?): String {
        val authorsText = (authors.orEmpty()).mapNotNull {
            when {
                // A full name needs both parts non-empty, so an author with only a first name
                // falls through to the shortcut.
                !it.firstName.isNullOrEmpty() && !it.lastName.isNullOrEmpty() -> "${it.firstName} ${it.lastName}"
                !it.lastName.isNullOrEmpty() -> it.lastName
                !it.shortcut.isNullOrEmpty() -> it.shortcut
                else -> null
            }
        }.joinToString(", ")

        val curatorsText = (curators.orEmpty()).mapNotNull {
            when {
                // Curator names are ignored; only the shortcut can appear.
                !it.shortcut.isNullOrEmpty() -> it.shortcut
                else -> null
            }
        }.joinToString(", ")

        // Empty groups are filtered out so no stray separator appears: authors "A B" with no
        // usable curators give "A B", not "A B, ".
        return listOf(authorsText, curatorsText)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }

    fun getAuthorsAndCuratorsList(authors: List<Author>?, curators: List<Author>?): List<String> {
        return (authors.orEmpty()).mapNotNull {
            when {
                !it.firstName.isNullOrEmpty() && !it.lastName.isNullOrEmpty() -> "${it.firstName} ${it.lastName}"
                !it.lastName.isNullOrEmpty() -> it.lastName
                !it.shortcut.isNullOrEmpty() -> it.shortcut
                else -> null
            }
        } + (curators.orEmpty()).mapNotNull {
            when {
                !it.shortcut.isNullOrEmpty() -> it.shortcut
                else -> null
            }
        }
    }
}
