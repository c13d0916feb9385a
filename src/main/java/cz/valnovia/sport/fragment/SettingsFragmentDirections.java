/*
 * Builds navigation requests for each move out of the settings screen. Every static method wraps
 * one navigation action id in an ActionOnlyNavDirections, which carries no arguments, so callers
 * hand the result straight to a NavController. The class only groups these factories.
 */
package cz.valnovia.sport.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.valnovia.sport.R;

public class SettingsFragmentDirections {
  /**
   * The private constructor stops instances from being made, since every member is static.
   */
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsDestToPodcastsSettingsDest() {
    // Action ids come from the generated R class, so each one must exist in the navigation graph
    // or navigate() will fail at runtime.
    return new ActionOnlyNavDirections(R.id.action_settings_dest_to_podcasts_settings_dest);
  }

  @NonNull
  public static NavDirections actionSettingsDestToSettingsDest() {
    return new ActionOnlyNavDirections(R.id.action_settings_dest_to_settings_dest);
  }

  @NonNull
  public static NavDirections actionSettingsDestToProgramSettingsDest() {
    return new ActionOnlyNavDirections(R.id.action_settings_dest_to_program_settings_dest);
  }

  @NonNull
  public static NavDirections actionSettingsDestToAboutAppDest() {
    return new ActionOnlyNavDirections(R.id.action_settings_dest_to_about_app_dest);
  }

  @NonNull
  public static NavDirections actionSettingsDestToVideoSettingsDest() {
    return new ActionOnlyNavDirections(R.id.action_settings_dest_to_video_settings_dest);
  }

  @NonNull
  public static NavDirections actionSettingsDestToTestSizeDest() {
    return new ActionOnlyNavDirections(R.id.action_settings_dest_to_test_size_dest);
  }
}
