/*
 * Three window width categories, from narrowest Compact to widest Expanded.
 */
package cz.alvivel.ivysilani.player.util

enum class WindowSize { Compact, Medium, Expanded }
