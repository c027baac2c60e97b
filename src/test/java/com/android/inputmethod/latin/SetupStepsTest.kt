/*
 * Walks the keyboard setup steps of MainActivity: the enable step, the select step, and where each
 * next button leads. setKeyboardEnabled and setKeyboardSelected set the state the steps read. The
 * tests then check texts, status icons and button visibility, and how each step notices a change.
 * After the user goes to settings, the enable step restarts MainActivity once the keyboard is
 * enabled and refreshes on resume. The select step refreshes on an ACTION_INPUT_METHOD_CHANGED
 * broadcast or on resume, and registers a receiver for that broadcast only while it is open.
 */
package com.android.inputmethod.latin

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.android.inputmethod.latin.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetupStepsTest {
    @Before
    fun setUp() = resetAppState()

    /** Views of the destination on screen; the steps share ids such as mb_next. */
    private fun MainActivity.view(id: Int): View = currentFragment().requireView().findViewById(id)

    private fun MainActivity.text(id: Int) = (view(id) as TextView).text.toString()

    private fun MainActivity.visibility(id: Int) = view(id).visibility

    @Test
    fun enableStepOpensInputSettingsAndComesBackOnceEnabled() {
        // Disabled, so the activity opens on the enable step.
        setKeyboardEnabled(false)
        val controller = launchMain()
        val main = controller.get()
        assertEquals(context.getString(R.string.add_malayalam_keyboard_to_your_input_settings_by_tapping_below),
            main.text(R.id.tv_enable_keyboard_description))
        assertEquals(View.GONE, main.visibility(R.id.iv_enable_keyboard_step_status))
        assertEquals(View.GONE, main.visibility(R.id.mb_next))

        main.view(R.id.mb_enable_keyboard).click()
        // The button sends the user to the system input method settings with a toast naming the
        // keyboard.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).nextStartedActivity.action)
        assertEquals("Enable Malayalam Translator Keyboard", ShadowToast.getTextOfLatestToast())
        setKeyboardEnabled(true)
        // Once the keyboard is enabled, MainActivity is started again within 250 ms of idling,
        // bringing the user back from settings.
        idle(250)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The pause and resume is what refreshes the step to its enabled state.
        controller.pause().resume()
        idle()
        assertEquals(context.getString(R.string.malayalam_keyboard_is_now_enabled_in_your_input_method_settings),
            main.text(R.id.tv_enable_keyboard_description))
        assertEquals(View.VISIBLE, main.visibility(R.id.iv_enable_keyboard_step_status))
        assertEquals(View.GONE, main.visibility(R.id.mb_enable_keyboard))
        // Next from the enable step leads to the select step.
        main.view(R.id.mb_next).click()
        assertEquals(R.id.keyboard_selection_fragment, main.currentDestination())
    }

    @Test
    fun selectStepFollowsTheInputMethodChangeAndLeadsToTheThemeStepOnTheFirstRun() {
        setKeyboardEnabled(true)
        setKeyboardSelected(false)
        val main = launchMain().get()
        main.open(R.id.keyboard_selection_fragment)
        assertEquals(context.getString(R.string.select_malayalam_keyboard_as_your_input_method_by_tapping_below),
            main.text(R.id.tv_select_keyboard_description))
        assertEquals(View.GONE, main.visibility(R.id.mb_next))
        main.view(R.id.mb_select_keyboard).click()

        setKeyboardSelected(true)
        // The select step updates on this broadcast without needing a resume.
        context.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        idle()
        assertEquals(context.getString(R.string.malayalam_keyboard_is_selected_as_your_default_input_method),
            main.text(R.id.tv_select_keyboard_description))
        assertEquals(View.VISIBLE, main.visibility(R.id.iv_select_keyboard_step_status))
        assertEquals(View.GONE, main.visibility(R.id.mb_select_keyboard))
        main.view(R.id.mb_next).click()
        // On the first run, next leads to the theme step.
        assertEquals(R.id.keyboard_theme_fragment, main.currentDestination())
    }

    @Test
    fun selectStepRechecksOnResumeAndLeadsToSpeakAndTranslateLater() {
        // With the first run over, next leads to the translator instead of the theme step.
        setFirstRun(false)
        setKeyboardEnabled(true)
        setKeyboardSelected(false)
        val controller = launchMain()
        val main = controller.get()
        assertEquals(View.VISIBLE, main.visibility(R.id.mb_select_keyboard))

        setKeyboardSelected(true)
        // No broadcast is sent here; the resume alone makes the step check again.
        controller.pause().resume()
        idle()
        assertEquals(View.VISIBLE, main.visibility(R.id.mb_next))
        main.view(R.id.mb_next).click()
        assertEquals(R.id.speak_and_translate_fragment, main.currentDestination())
    }

    @Test
    fun selectStepUnregistersItsInputMethodReceiverWhenItCloses() {
        // Counts receivers on the application that listen for input method changes, so the select
        // step's receiver can be seen coming and going.
        fun receivers() = shadowOf(application).registeredReceivers
            .count { it.intentFilter.hasAction(Intent.ACTION_INPUT_METHOD_CHANGED) }
        setFirstRun(false)
        setKeyboardEnabled(true)
        setKeyboardSelected(false)
        val main = launchMain().get()
        // Enabled but not selected, so the activity opens on the select step with exactly one such
        // receiver.
        assertEquals(1, receivers())
        // Disabling the keyboard makes back from the select step go to the enable step.
        setKeyboardEnabled(false)
        @Suppress("DEPRECATION")
        main.onBackPressed()
        idle(100)
        assertEquals(R.id.keyboard_enable_fragment, main.currentDestination())
        // Leaving the select step leaves no such receiver behind.
        assertEquals(0, receivers())
    }

    @Test
    fun selectStepRowLeadsBackToTheEnableStep() {
        val main = launchMain().get()
        main.open(R.id.keyboard_selection_fragment)
        // The row for the enable step can be tapped and returns to that step.
        main.view(R.id.rl_enable_keyboard).click()
        assertEquals(R.id.keyboard_enable_fragment, main.currentDestination())
    }
}
