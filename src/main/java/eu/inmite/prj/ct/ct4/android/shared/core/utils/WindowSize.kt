/*
 * Width buckets, narrowest to widest, into which the window width class is mapped.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.utils

enum class WindowSize {
    Compact, Medium, Expanded
}
