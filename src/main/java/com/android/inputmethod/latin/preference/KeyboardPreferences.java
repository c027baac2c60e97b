/*
 * Reads and writes two boolean flags in a private preferences file, separate from the default one.
 * One flag records whether setup is still on its first run, and the other whether a pop-up has
 * been displayed. Each setter writes through apply.
 */
package com.android.inputmethod.latin.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own flags, kept in a shared preferences file of their own.
 */
public class KeyboardPreferences {
    private static final String PREFERENCES_NAME = "keyboard_preferences";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_XIAOMI_POP_UP_DISPLAYED = "xiaomi_pop_up_displayed";

    private final SharedPreferences preferences;

    public KeyboardPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // True until the setup has been completed once.
    public boolean getFirstRun() {
        return preferences.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
    }

    /**
     * Returns false until the setter stores true.
     */
    public boolean isXiaomiPopUpDisplayed() {
        return preferences.getBoolean(KEY_XIAOMI_POP_UP_DISPLAYED, false);
    }

    public void setXiaomiPopUpDisplayed(boolean displayed) {
        preferences.edit().putBoolean(KEY_XIAOMI_POP_UP_DISPLAYED, displayed).apply();
    }
}
