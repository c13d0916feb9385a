/*
 * Mutable vertical offsets and opacities for mini and expanded bars; mini starts opaque, expanded
 * transparent.
 */
package cz.alvivel.ivysilani.player.presentation

data class AnimationUISet(
    var miniBarTranslateY: Float = 0f,
    var expandedBarTranslateY: Float = 0f,
    var miniBarAlpha: Float = 1f,
    var expandedBarAlpha: Float = 0f,
)
