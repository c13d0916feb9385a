/*
 * Name and optional description of one SDK listed under a cookie category.
 */
package cz.valnovia.sport.utils.cookies

data class CookieSDK(val name: String, val desc: String?)
