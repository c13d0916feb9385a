/*
 * Wraps a NavController in an inline value class whose type is distinct from MainNavController's.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.utils

import androidx.navigation.NavController

import kotlin.jvm.JvmInline

@JvmInline
value class StandardNavController(val navController: NavController)
