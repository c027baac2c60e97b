/*
 * Checks two things in the running app under Robolectric. First, a MainActivity created with the
 * from_keyboard extra clears MainApplication.shouldShowAppOpenAd and shows the ad-loading overlay
 * until its translator ad attempt ends, then sets the flag back. Second, the application's remote
 * config answers true for each listed ad switch and 3 for the pacing count. Each test begins from
 * resetAppState.
 */
package com.android.inputmethod.latin

import android.content.Intent
import android.view.View
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsAndRemoteConfigTest {
    @Before
    fun setUp() = resetAppState()

    @Test
    fun openedFromTheKeyboardHoldsTheAppOpenAdBackWhileTheTranslatorAdIsTried() {
        // Only create() runs here, so each activity stops before start and resume, and the overlay
        // can be read before the ad attempt resolves.
        fun created(fromKeyboard: Boolean) = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("from_keyboard", fromKeyboard)).create()

        // Without the extra, the flag stays true and the overlay is never shown.
        val plain = created(false)
        assertTrue(MainApplication.shouldShowAppOpenAd)
        assertEquals(View.GONE, plain.get().findViewById<View>(R.id.rl_ad_loading).visibility)

        // From the keyboard the flag drops to false at once, so an app-open ad cannot come up over
        // the overlay while it is shown.
        val controller = created(true)
        val overlay = controller.get().findViewById<View>(R.id.rl_ad_loading)
        assertFalse(MainApplication.shouldShowAppOpenAd)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Driving the activity to visible and idling 100 ms lets the ad attempt finish; after that
        // the overlay is hidden and the flag is true again.
        controller.start().postCreate(null).resume().visible()
        idle(100)
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(MainApplication.shouldShowAppOpenAd)
    }

    @Test
    fun remoteConfigAnswersEverySwitchAndThePacingFromTheInAppDefaults() {
        val config = application.firebaseRemoteConfig
        listOf(
            Constants.SELECT_KEYBOARD_INT, Constants.SPLASH_APP_OPEN, Constants.ON_RESUME_APP_OPEN,
            Constants.SPLASH_NATIVE, Constants.ENABLE_KEYBOARD_INT, Constants.ENABLE_KEYBOARD_NATIVE,
            Constants.SELECT_KEYBOARD_NATIVE, Constants.TEST_KEYBOARD_INT, Constants.TEST_KEYBOARD_NATIVE,
            Constants.SELECT_THEME_INT, Constants.SELECT_THEME_NATIVE, Constants.SETTINGS_SCREEN_INT,
            Constants.SOUND_AND_VIBRATION_INT, Constants.SOUND_AND_VIBRATION_NATIVE, Constants.FINAL_SCREEN_INT,
            Constants.FINAL_SCREEN_NATIVE, Constants.SAT_INFLOW_INT, Constants.SAT_KEYBOARD_INT,
            Constants.SAT_FINAL_SCREEN_INT, Constants.EXIT_DIALOGUE_INT
        ).forEach { assertTrue(it, config.getBoolean(it)) }
        // SAT_INT_COUNT is read as a long; SpeakAndTranslateTest relies on this 3 when it expects
        // a show on the third translate tap.
        assertEquals(3L, config.getLong(Constants.SAT_INT_COUNT))
    }
}
