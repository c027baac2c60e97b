/*
 * Builds the three navigation actions out of the keyboard selection screen, leading to theme
 * selection, speak and translate, and keyboard enabling. Each returns directions that hold just an
 * action id, which the navigation graph resolves to a destination. No arguments are passed along.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.inputmethod.latin.R;

/**
 * Navigation actions that leave KeyboardSelectionFragment, one per action of the graph.
 */
public class KeyboardSelectionFragmentDirections {
  /**
   * The class has no instances and is used only through its static factories.
   */
  private KeyboardSelectionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectionFragmentToKeyboardThemeSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_selection_fragment_to_keyboard_theme_selection_fragment);
  }

  @NonNull
  public static NavDirections actionSelectionFragmentToSpeakAndTranslateFragment() {
    return new ActionOnlyNavDirections(R.id.action_selection_fragment_to_speak_and_translate_fragment);
  }

  @NonNull
  public static NavDirections actionSelectionFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_selection_fragment_to_keyboard_enable_fragment);
  }
}
