/*
 * Builds the six navigation actions out of the test keyboard screen. Each factory wraps one action
 * id in ActionOnlyNavDirections, so no arguments travel with it, and each call makes a new object.
 * The ids come from the generated resource class, and navigate accepts one only if the navigation
 * graph defines it for the current destination.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.inputmethod.latin.R;

/**
 * Navigation actions that leave KeyboardTestFragment, one per action of the graph.
 */
public class KeyboardTestFragmentDirections {
  /**
   * The private constructor leaves the class as a holder for static factories.
   */
  private KeyboardTestFragmentDirections() {
  }

  /**
   * Like the other factories here, this returns directions with an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionTestKeyboardFragmentToSpeakAndTranslateFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_speak_and_translate_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToMainKeyboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_main_keyboard_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_keyboard_enable_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToKeyboardThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_keyboard_theme_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_keyboard_selection_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToSoundAndVibrationSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_sound_and_vibration_settings_fragment);
  }
}
