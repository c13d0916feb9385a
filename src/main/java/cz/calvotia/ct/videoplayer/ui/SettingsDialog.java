/*
 * Empty class with no fields or methods, holding no behaviour.
 */
package cz.calvotia.ct.videoplayer.ui;

public class SettingsDialog {
}
