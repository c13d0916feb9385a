/*
 * Cookie categories, each with a lowercase name that toString returns; TECHNICAL's name is
 * "necessary".
 */
package cz.valnovia.sport.utils.cookies

enum class CookieType(val typeName: String) {
    ALL("all"), TECHNICAL("necessary"),
    ANALYTICS("analytics"), PREFERENCES("preferences"),
    MARKETING("marketing"), SOCIAL("social");

    override fun toString() = typeName
}
