package eu.inmite.prj.ct.ct4.android.ui.state

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Helper class containing animated params of various states in a hero section.
 *
 * @param scrollingStarted <code>True</code> when the hero has been scrolled by more than a tenth of
 * its height, or when the first visible item is no longer the hero.
 * @param scrolledToEnd <code>True</code> when the sticky menu is stuck to the top. Use to set colors.
 * @param scrolledOverHero <code>True</code> when the hero has been scrolled under the status bar and
 * top bar. Use to set colors.
 * @param menuOffset Offset of the sticky menu. It is used to set the sticky behavior.
 * @param scrollColor Color for the top bar, transparent until the sticky menu reaches the top, then
 * the theme surface color.
 * @param safetyAlpha Alpha that fades in as the sticky menu approaches the top.
 * @param menuAlpha Alpha for the menu.
 */
class AnimatedHeroState(
    val scrollingStarted: State<Boolean>,
    val scrolledToEnd: State<Boolean>,
    val scrolledOverHero: State<Boolean>,
    val menuOffset: State<Int>,
    val scrollColor: State<Color>,
    val safetyAlpha: State<Float>,
    val menuAlpha: State<Float>,
)
