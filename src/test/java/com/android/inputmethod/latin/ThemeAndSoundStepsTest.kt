package com.android.inputmethod.latin

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeAndSoundStepsTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        resetAppState()
        activity = launchMain().get()
    }

    private fun <T : View> view(id: Int): T = activity.currentFragment().requireView().findViewById<T>(id)!!

    private fun clickOn(step: Int, id: Int): Int {
        activity.open(step)
        view<View>(id).click()
        return activity.currentDestination()
    }

    @Test
    fun themeButtonsStoreTheChoiceAndNextLeadsToSoundAndVibration() {
        activity.open(R.id.keyboard_theme_fragment)
        view<View>(R.id.rb_dark_theme).click()
        assertEquals("4", prefs.getString(THEME, null))
        view<View>(R.id.rb_light_theme).click()
        assertEquals("3", prefs.getString(THEME, null))
        view<View>(R.id.mb_next_keyboard).click()
        assertEquals(R.id.sound_and_vibration_settings_fragment, activity.currentDestination())
    }

    @Test
    fun themeStepShowsLightWhenNothingIsStoredAndResetsOtherValues() {
        assertTrue(themeStepWith(null).getValue(R.id.rb_light_theme))
        assertTrue(themeStepWith("4").getValue(R.id.rb_dark_theme))
        themeStepWith("7")
        assertEquals("3", prefs.getString(THEME, null))
    }

    /** Stores [theme] while another step shows, then opens the theme step; returns its buttons' checked states. */
    private fun themeStepWith(theme: String?): Map<Int, Boolean> {
        activity.open(R.id.keyboard_enable_fragment)
        prefs.edit().putString(THEME, theme).commit()
        activity.open(R.id.keyboard_theme_fragment)
        return listOf(R.id.rb_light_theme, R.id.rb_dark_theme).associateWith { view<CompoundButton>(it).isChecked }
    }

    @Test
    fun soundAndVibrationSwitchesShowAndStoreThePreferences() {
        val sound = context.resources.getBoolean(R.bool.config_default_sound_enabled)
        val vibrate = context.resources.getBoolean(R.bool.config_default_vibration_enabled)
        activity.open(R.id.sound_and_vibration_settings_fragment)
        assertEquals(sound, view<CompoundButton>(R.id.sw_key_sound).isChecked)
        assertEquals(vibrate, view<CompoundButton>(R.id.sw_key_vibrate).isChecked)
        view<View>(R.id.sw_key_sound).click()
        view<View>(R.id.sw_key_vibrate).click()
        assertEquals(!sound, prefs.getBoolean("sound_on", sound))
        assertEquals(!vibrate, prefs.getBoolean("vibrate_on", vibrate))

        prefs.edit().putBoolean("sound_on", sound).commit()
        activity.open(R.id.sound_and_vibration_settings_fragment)
        assertEquals(sound, view<CompoundButton>(R.id.sw_key_sound).isChecked)
        assertEquals(!vibrate, view<CompoundButton>(R.id.sw_key_vibrate).isChecked)
        view<View>(R.id.mb_next_keyboard).click()
        assertEquals(R.id.test_keyboard_fragment, activity.currentDestination())
    }

    @Test
    fun testStepTakesTextAndNextLeadsToTranslatorOnFirstRunThenToTheMenu() {
        activity.open(R.id.test_keyboard_fragment)
        val field = view<EditText>(R.id.et_test_keyboard)
        assertTrue(field.requestFocus())
        field.setText("hello")
        assertEquals("hello", field.text.toString())
        view<View>(R.id.mb_next).click()
        assertEquals(R.id.speak_and_translate_fragment, activity.currentDestination())

        setFirstRun(false)
        assertEquals(R.id.main_keyboard_fragment, clickOn(R.id.test_keyboard_fragment, R.id.mb_next))
    }

    @Test
    fun stepRowsLeadBackToEarlierSteps() {
        val theme = R.id.keyboard_theme_fragment
        val sound = R.id.sound_and_vibration_settings_fragment
        val test = R.id.test_keyboard_fragment
        val enable = R.id.keyboard_enable_fragment
        val select = R.id.keyboard_selection_fragment
        assertEquals(enable, clickOn(theme, R.id.rl_enable_keyboard))
        assertEquals(select, clickOn(theme, R.id.rl_select_keyboard))
        assertEquals(enable, clickOn(sound, R.id.rl_enable_keyboard))
        assertEquals(select, clickOn(sound, R.id.rl_select_keyboard))
        assertEquals(theme, clickOn(sound, R.id.rl_select_theme))
        assertEquals(enable, clickOn(test, R.id.rl_enable_keyboard))
        assertEquals(select, clickOn(test, R.id.rl_select_keyboard))
        assertEquals(theme, clickOn(test, R.id.rl_select_theme))
        assertEquals(sound, clickOn(test, R.id.rl_select_sound_and_vibration_settings))
    }

    private companion object {
        const val THEME = "pref_keyboard_theme_20140509"
    }
}
