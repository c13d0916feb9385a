/*
 * Wraps a NavController in an inline value class, giving it a distinct type.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.utils

import androidx.navigation.NavController

import kotlin.jvm.JvmInline

@JvmInline
value class MainNavController(val navController: NavController)
