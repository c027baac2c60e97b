/*
 * Builds the two navigation actions out of the speak and translate screen: one to the main
 * keyboard screen and one to the theme screen. Each returns a fresh ActionOnlyNavDirections that
 * holds just the action id, with no arguments.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.inputmethod.latin.R;

/**
 * Navigation actions that leave SpeakAndTranslateFragment, one per action of the graph.
 */
public class SpeakAndTranslateFragmentDirections {
  private SpeakAndTranslateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSpeakAndTranslateFragmentToMainKeyboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_speak_and_translate_fragment_to_main_keyboard_fragment);
  }

  @NonNull
  public static NavDirections actionSpeakAndTranslateFragmentToKeyboardThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_speak_and_translate_fragment_to_keyboard_theme_fragment);
  }
}
