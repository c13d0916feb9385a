/*
 * Empty class with no fields or methods; it does not extend ViewModel.
 */
package cz.valnovia.sport.viewmodel;

public class VideoSettingsViewModel {
}
