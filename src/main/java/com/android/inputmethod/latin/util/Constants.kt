/*
 * Holds shared string constants: argument keys, a default language pair, a speech engine package
 * name and a set of keys named per screen. LanguageSelectionBottomSheet reads its arguments under
 * SELECTED_LANGUAGE and IS_INPUT_LANGUAGE, so any caller must store them under these same keys.
 */
package com.android.inputmethod.latin.util

object Constants {
    /**
     * Package name of the Google text-to-speech engine.
     */
    const val SPEECH_ENGINE = "com.google.android.tts"
    const val SELECTED_LANGUAGE = "selected_language"
    const val INPUT_LANGUAGE = "English"
    /**
     * The two codes are the ISO 639-1 codes for English and Malayalam, each paired with the
     * display name above it.
     */
    const val INPUT_LANGUAGE_CODE = "en"
    const val TRANSLATION_LANGUAGE = "Malayalam"
    const val TRANSLATION_LANGUAGE_CODE = "ml"
    const val FROM_SETUP = "from_setup"
    const val FROM_MENU = "from_menu"
    const val LANGUAGES = "languages"
    const val IS_INPUT_LANGUAGE = "is_input_language"
    const val SAT_INT_COUNT = "SAT_intCount"
    const val SELECT_KEYBOARD_INT = "selectKB_int"

    /**
     * The keys below pair an "_int" and a "_Native" suffix with screen names. They are
     * case-sensitive strings, so every lookup must use these exact values.
     */
    const val SPLASH_APP_OPEN = "splash_appOpen"
    const val ON_RESUME_APP_OPEN = "resume_AppOpen"
    const val SPLASH_NATIVE = "splash_Native"
    const val ENABLE_KEYBOARD_INT = "enableKB_int"
    const val ENABLE_KEYBOARD_NATIVE = "enableKB_Native"
    const val SELECT_KEYBOARD_NATIVE = "selectKB_Native"
    const val TEST_KEYBOARD_INT = "testKeyboard_int"
    const val TEST_KEYBOARD_NATIVE = "testKeyboard_Native"
    const val SELECT_THEME_INT = "selectTheme_int"
    const val SELECT_THEME_NATIVE = "selectTheme_Native"
    const val SETTINGS_SCREEN_INT = "settingScreen_int"
    const val SOUND_AND_VIBRATION_INT = "soundViberation_int"
    const val SOUND_AND_VIBRATION_NATIVE = "soundViberation_Native"
    const val FINAL_SCREEN_INT = "finalScreen_int"
    const val FINAL_SCREEN_NATIVE = "finalScreen_Native"
    const val SAT_INFLOW_INT = "SATInFlow_int"
    const val SAT_KEYBOARD_INT = "SATKeyboard_int"
    const val SAT_FINAL_SCREEN_INT = "SATFinalScreen_int"
    const val EXIT_DIALOGUE_INT = "exitDialogue_int"
}
