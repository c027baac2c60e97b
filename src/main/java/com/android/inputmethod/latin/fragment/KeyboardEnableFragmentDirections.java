/*
 * Builds the single navigation action out of the keyboard enable screen. The returned directions
 * carry only the action id and no arguments, ready to pass to a NavController's navigate call.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.inputmethod.latin.R;

/**
 * Navigation actions that leave KeyboardEnableFragment, one per action of the graph.
 */
public class KeyboardEnableFragmentDirections {
  private KeyboardEnableFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionKeyboardEnableFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_enable_fragment_to_keyboard_selection_fragment);
  }
}
