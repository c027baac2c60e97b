/*
 * Covers SettingsActivity and PrivacyPolicyActivity. The settings list shows the sound, vibration
 * and theme preferences and writes them to the default SharedPreferences, and values chosen in
 * MainActivity's setup steps show up there. openSettings sets the activity up, idles 100 ms and
 * takes the PreferenceFragmentCompat placed in android.R.id.content. The privacy screen is checked
 * by the last URL its WebView was asked to load.
 */
package com.android.inputmethod.latin

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.android.inputmethod.latin.activity.PrivacyPolicyActivity
import com.android.inputmethod.latin.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsAndPrivacyTest {
    /**
     * A getter, so each use goes to the default SharedPreferences of the test context.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    @Before
    fun setUp() = resetAppState()

    private fun openSettings(): PreferenceFragmentCompat {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The idle runs the looper before the fragment is looked up.
        idle(100)
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
    }

    @Test
    fun settingsScreenShowsAndChangesSoundVibrationAndTheme() {
        val settings = openSettings()
        val texts = visibleTexts(settings.requireView())
        listOf(R.string.pref_title_sound_on, R.string.pref_title_vibrate_on, R.string.pref_title_keyboard_theme)
            .forEach { assertTrue(texts.contains(context.getString(it))) }

        val sound = settings.findPreference<SwitchPreferenceCompat>("sound_on")!!
        val vibrate = settings.findPreference<SwitchPreferenceCompat>("vibrate_on")!!
        val soundBefore = sound.isChecked
        val vibrateBefore = vibrate.isChecked
        sound.performClick()
        vibrate.performClick()
        // Each stored value is read with the old state as default, so a key that was never written
        // fails the check rather than passing.
        assertEquals(!soundBefore, prefs.getBoolean("sound_on", soundBefore))
        assertEquals(!vibrateBefore, prefs.getBoolean("vibrate_on", vibrateBefore))

        // The theme is picked in the list dialog, as a user would.
        settings.findPreference<ListPreference>(THEME)!!.performClick()
        idle(100)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The ListPreference dialog lists its entries in AppCompat's select_dialog_listview.
        val list = dialog.findViewById<ListView>(androidx.appcompat.R.id.select_dialog_listview)
        // Tapping row 1 stores the value of that entry, which the test expects to be 4.
        list.performItemClick(null as View?, 1, 1)
        idle(100)
        assertEquals("4", prefs.getString(THEME, null))
    }

    @Test
    fun settingsScreenShowsWhatTheSetupStepsStored() {
        val main = launchMain().get()
        // The dark-theme choice in the theme step and one tap on each switch in the sound step are
        // expected to land in the keys the settings screen reads.
        main.open(R.id.keyboard_theme_fragment).requireView().findViewById<View>(R.id.rb_dark_theme).click()
        val step = main.open(R.id.sound_and_vibration_settings_fragment).requireView()
        step.findViewById<View>(R.id.sw_key_sound).click()
        step.findViewById<View>(R.id.sw_key_vibrate).click()

        val res = context.resources
        val settings = openSettings()
        // Each switch starts from its resource default, so one tap leaves it at the opposite
        // value.
        assertEquals(!res.getBoolean(R.bool.config_default_sound_enabled),
            settings.findPreference<SwitchPreferenceCompat>("sound_on")!!.isChecked)
        assertEquals(!res.getBoolean(R.bool.config_default_vibration_enabled),
            settings.findPreference<SwitchPreferenceCompat>("vibrate_on")!!.isChecked)
        assertEquals("4", settings.findPreference<ListPreference>(THEME)!!.value)
    }

    @Test
    fun privacyPolicyScreenLoadsThePolicyPage() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.wv_privacy_policy)
        assertEquals(context.getString(R.string.privacy_policy_url), shadowOf(webView).lastLoadedUrl)
    }

    private companion object {
        /**
         * Key of the theme ListPreference, used by both tests.
         */
        const val THEME = "pref_keyboard_theme_20140509"
    }
}
