/*
 * Builds the four navigation actions out of the sound and vibration settings screen, leading to
 * the test keyboard, keyboard enabling, keyboard selection and theme screens. Each factory returns
 * a new ActionOnlyNavDirections that holds only the action id, so the destination gets no
 * arguments.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.inputmethod.latin.R;

/**
 * Navigation actions that leave SoundAndVibrationSettingsFragment, one per action of the graph.
 */
public class SoundAndVibrationSettingsFragmentDirections {
  /**
   * The class is never instantiated, and all access goes through the static factories.
   */
  private SoundAndVibrationSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToTestKeyboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_test_keyboard_fragment);
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_keyboard_enable_fragment);
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_keyboard_selection_fragment);
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToKeyboardThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_keyboard_theme_fragment);
  }
}
