/*
 * Drives the back button of MainActivity and checks where it leads. From the main menu, back tries
 * the exit ad and then shows the rating dialog. From the translator and the setup steps, the
 * destination depends on the first-run flag and on whether the keyboard is enabled and selected.
 * The back helper presses back, idles, reads the latest dialog and dismisses it, so a stale dialog
 * never counts as shown on a later call. The last test works the rating dialog: a five-star rating
 * made by the user offers the store, other ratings offer feedback, and intents that nothing
 * resolves give toasts.
 */
package com.android.inputmethod.latin

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import com.android.inputmethod.latin.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class BackAndExitTest {
    @Before
    fun setUp() = resetAppState()

    /**
     * Jumps straight to the menu, so tests need not walk the setup steps first.
     */
    private fun mainMenu(): MainActivity = launchMain().get().also { it.open(R.id.main_keyboard_fragment) }

    /** Presses back; answers the destination then shown and whether the exit dialog came up. */
    private fun MainActivity.back(): Pair<Int, Boolean> {
        onBackPressed()
        idle(100)
        val dialog = ShadowDialog.getLatestDialog()
        // The exit dialog is told apart from other dialogs by its rating bar; no dialog, a closed
        // one or a different one counts as not shown.
        val shown = dialog != null && dialog.isShowing && dialog.findViewById<View>(R.id.rb_app_rating) != null
        // Dismissing here matters because getLatestDialog keeps returning this dialog until
        // another is made; once closed, a later call that makes none reads it as not shown.
        dialog?.dismiss()
        return currentDestination() to shown
    }

    /**
     * A fresh activity for each call, so the back stack of one case cannot carry into the next.
     */
    private fun backFrom(destination: Int) = launchMain().get().run { open(destination); back() }

    @Test
    fun backOnTheMainMenuTriesTheExitAdThenShowsTheExitDialog() {
        val main = mainMenu()
        // The overlay is read right after the press, before idling lets the exit ad attempt end.
        main.onBackPressed()
        val overlay = main.findViewById<View>(R.id.rl_ad_loading)
        assertEquals(View.VISIBLE, overlay.visibility)
        idle()
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Back on the menu brings up the dialog but leaves the menu as the destination.
        assertEquals(R.id.main_keyboard_fragment, main.currentDestination())
    }

    @Test
    fun backOnSpeakAndTranslateAndTheSelectStepFollowsTheFirstRunAndTheKeyboardState() {
        val translate = R.id.speak_and_translate_fragment
        val select = R.id.keyboard_selection_fragment
        setKeyboardEnabled(true)
        setKeyboardSelected(true)
        // With the first run still set, back on the translator and on the select step stays where
        // it is and shows no dialog.
        assertEquals(translate to false, backFrom(translate))
        assertEquals(select to false, backFrom(select))

        // Once the first run is over, the same presses still stay put but bring up the exit
        // dialog.
        setFirstRun(false)
        assertEquals(translate to true, backFrom(translate))
        assertEquals(select to true, backFrom(select))
        val main = mainMenu()
        // Entering the translator from the menu puts the menu behind it, so back returns there
        // with no dialog.
        main.currentFragment().requireView().findViewById<View>(R.id.mcv_speak_and_translate).click()
        assertEquals(translate, main.currentDestination())
        assertEquals(R.id.main_keyboard_fragment to false, main.back())

        // An unselected keyboard sends back from the translator to the select step; a disabled one
        // sends the select and theme steps to the enable step.
        setKeyboardSelected(false)
        assertEquals(select to false, backFrom(translate))
        setKeyboardEnabled(false)
        assertEquals(R.id.keyboard_enable_fragment to false, backFrom(select))
        assertEquals(R.id.keyboard_enable_fragment to false, backFrom(R.id.keyboard_theme_fragment))
    }

    @Test
    fun exitDialogOffersTheStoreForFiveStarsByTheUserElseFeedback() {
        val main = mainMenu()
        // The rating is fed straight to the bar's listener, so fromUser can be chosen freely; each
        // round opens a fresh exit dialog first.
        fun rate(rating: Float, fromUser: Boolean): Dialog {
            main.onBackPressed()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            val bar = dialog.findViewById<RatingBar>(R.id.rb_app_rating)
            bar.onRatingBarChangeListener.onRatingChanged(bar, rating, fromUser)
            return dialog
        }
        fun Dialog.visibility(id: Int) = findViewById<View>(id).visibility

        // Five stars set by the user: feedback hides, and continue opens this package's store page
        // and closes the dialog.
        var dialog = rate(5f, true)
        assertEquals(View.GONE, dialog.visibility(R.id.mb_feedback))
        dialog.findViewById<View>(R.id.mb_continue).click()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=$PACKAGE", store.dataString)
        assertFalse(dialog.isShowing)

        // Five stars not set by the user are handled like a low rating: feedback shows and
        // continue hides.
        dialog = rate(5f, false)
        assertEquals(View.VISIBLE, dialog.visibility(R.id.mb_feedback))
        assertEquals(View.GONE, dialog.visibility(R.id.mb_continue))

        // Four stars: only feedback is offered, and it starts a mailto SENDTO intent.
        dialog = rate(4f, true)
        assertEquals(View.GONE, dialog.visibility(R.id.mb_continue))
        dialog.findViewById<View>(R.id.mb_feedback).click()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // and the dialog turns that into these toasts.
        shadowOf(application).checkActivities(true)
        rate(1f, true).findViewById<View>(R.id.mb_feedback).click()
        assertEquals("No email app found on your device", ShadowToast.getTextOfLatestToast())
        rate(5f, true).findViewById<View>(R.id.mb_continue).click()
        assertEquals("No store app found on your device", ShadowToast.getTextOfLatestToast())

        // A zero rating still leaves exit usable, and exit finishes the activity.
        rate(0f, false).findViewById<View>(R.id.mb_exit).click()
        assertTrue(main.isFinishing)
    }
}
