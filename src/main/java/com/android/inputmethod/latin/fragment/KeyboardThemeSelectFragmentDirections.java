/*
 * Builds the three navigation actions out of the theme selection screen: to sound and vibration
 * settings, to keyboard enabling and to keyboard selection. Each wraps an action id with no
 * arguments in a fresh ActionOnlyNavDirections, which a NavController then navigates with.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.inputmethod.latin.R;

/**
 * Navigation actions that leave KeyboardThemeSelectFragment, one per action of the graph.
 */
public class KeyboardThemeSelectFragmentDirections {
  private KeyboardThemeSelectFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionKeyboardThemeFragmentToSoundAndVibrationSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_theme_fragment_to_sound_and_vibration_settings_fragment);
  }

  @NonNull
  public static NavDirections actionKeyboardThemeFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_theme_fragment_to_keyboard_enable_fragment);
  }

  @NonNull
  public static NavDirections actionKeyboardThemeFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_theme_fragment_to_keyboard_selection_fragment);
  }
}
