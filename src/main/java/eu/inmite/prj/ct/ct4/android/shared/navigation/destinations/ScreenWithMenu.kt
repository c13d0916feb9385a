package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

/**
 * Base for screens that may show a menu.
 *
 * [hasMenu] declares whether this screen shows a menu.
 */
abstract class ScreenWithMenu {
  /**
   * Abstract with no default, so every subclass must state it explicitly.
   */
  abstract val hasMenu: Boolean
}
