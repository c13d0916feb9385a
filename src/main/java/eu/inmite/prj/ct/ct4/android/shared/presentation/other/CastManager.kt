/*
 * Returns whatever CastManager.createSimplifiedInstance yields for the context and the nullable
 * cast configuration; this function itself keeps no cached instance.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import android.content.Context

import cz.alvivel.ivysilani.player.cast.CastManager
import cz.alvivel.ivysilani.player.domain.PlayerConfig

fun rememberCastManager(context: Context, castConfig: PlayerConfig.CastConfig?): CastManager {
    return CastManager.createSimplifiedInstance(context, castConfig)
}
