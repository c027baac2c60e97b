/*
 * Checks the main menu of MainActivity, reached by jumping to it: its title and first-run flag,
 * the screen or dialog each card opens, and that nothing is started when offline or after the
 * activity was destroyed before its interstitial attempts ended. started() takes intents one at a
 * time from the shadow's queue, so each assertion uses up the intent it checks, and null means
 * nothing was started since the last read.
 */
package com.android.inputmethod.latin

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.activity.PrivacyPolicyActivity
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        resetAppState()
        controller = launchMain()
        activity = controller.get()
        // Tests begin on the menu rather than on whichever step launchMain shows first.
        activity.open(R.id.main_keyboard_fragment)
    }

    private fun clickMenu(id: Int) = activity.currentFragment().requireView().findViewById<View>(id).click()

    /**
     * Each call removes the intent it returns, so successive calls read successive starts.
     */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun menuIsAllSetMarksTheFirstRunDoneAndOpensTheTranslator() {
        assertEquals("All set", activity.supportActionBar!!.title)
        // Reaching the menu has already cleared firstRun in KeyboardPreferences.
        assertFalse(KeyboardPreferences(context).firstRun)
        clickMenu(R.id.mcv_speak_and_translate)
        assertEquals(R.id.speak_and_translate_fragment, activity.currentDestination())
        val next = activity.currentFragment().requireView().findViewById<View>(R.id.mb_next)
        // A translator opened from the menu hides its next button.
        assertEquals(View.GONE, next.visibility)
    }

    @Test
    fun settingsAndPrivacyPolicyOpenTheirScreensAndOfflineGivesAToast() {
        clickMenu(R.id.mcv_settings)
        assertEquals(SettingsActivity::class.java.name, started()!!.component!!.className)
        // The privacy policy opens only when online; offline the same tap gives a toast and starts
        // nothing.
        setOnline(true)
        clickMenu(R.id.mcv_privacy_policy)
        assertEquals(PrivacyPolicyActivity::class.java.name, started()!!.component!!.className)
        setOnline(false)
        clickMenu(R.id.mcv_privacy_policy)
        assertNull(started())
        assertEquals(
            "Please connect to an internet network before continuing...",
            ShadowToast.getTextOfLatestToast()
        )
    }

    @Test
    fun interstitialsThatFailAfterTheUserLeftOpenNothing() {
        setOnline(true)
        val menu = activity.currentFragment().requireView()
        // Both cards are tapped and the activity is destroyed before any idling, so ad callbacks
        // arrive after the user left; the 1000 ms idle gives them time to run.
        menu.findViewById<View>(R.id.mcv_settings).performClick()
        menu.findViewById<View>(R.id.mcv_speak_and_translate).performClick()
        controller.pause().stop().destroy()
        idle(1000)
        assertNull(started())
    }

    @Test
    fun storeShareAndAboutShowTheirDialogAndIntents() {
        clickMenu(R.id.mcv_store)
        // The store card first shows a confirm dialog; continue starts a store search and closes
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mb_continue).click()
        val store = started()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://search?q=pub:Sample Developer", store.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        clickMenu(R.id.mcv_share_app)
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated; the suppression keeps that warning
        // out.
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(context.getString(R.string.share_message)))
        // The shared text is the share message followed by the store link for this package.
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=$PACKAGE"))

        clickMenu(R.id.mcv_about_us)
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.isShowing)
        // The expected version name must change whenever the app's version does.
        assertEquals("Version: 3.1", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }
}
