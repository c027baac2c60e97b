package com.android.inputmethod.latin

import android.os.Looper
import android.view.View
import com.android.inputmethod.latin.activity.BranchingActivity
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.preference.KeyboardPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemProperties
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun setUp() {
        resetAppState()
        setOnline(true)
    }

    private fun launchSplash(): BranchingActivity =
        Robolectric.buildActivity(BranchingActivity::class.java).setup().get()

    private fun BranchingActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun getStartedReplacesTheProgressAfterTheTimeoutAndOpensMain() {
        val splash = launchSplash()
        assertEquals(View.VISIBLE, splash.visibility(R.id.pb_content_loading))
        assertEquals(View.GONE, splash.visibility(R.id.mb_get_started))
        idle(5400)
        assertEquals(View.GONE, splash.visibility(R.id.mb_get_started))
        idle(100)
        assertEquals(View.GONE, splash.visibility(R.id.pb_content_loading))
        assertEquals(View.VISIBLE, splash.visibility(R.id.mb_get_started))

        splash.findViewById<View>(R.id.mb_get_started).click()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun onMiui11TheFirstTapAsksForThePopUpPermission() {
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V11")
        val splash = launchSplash()
        idle(5500)
        val getStarted = splash.findViewById<View>(R.id.mb_get_started)

        getStarted.click()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
        dialog.findViewById<View>(R.id.mb_grant).click()
        assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(splash).nextStartedActivity.action)
        assertTrue(KeyboardPreferences(context).isXiaomiPopUpDisplayed())
        assertFalse(dialog.isShowing)

        getStarted.click()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOfflineRetryOfTheNativeAdEndsWithTheSplash() {
        setOnline(false)
        val controller = Robolectric.buildActivity(BranchingActivity::class.java).setup()
        idle(6000)
        controller.pause().stop().destroy()
        idle(10000)
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun nativeAdAreaShimmersWhileLoadingAndHidesWhenNoAdComes() {
        val controller = Robolectric.buildActivity(BranchingActivity::class.java)
            .create().start().postCreate(null).resume()
        assertEquals(View.VISIBLE, controller.get().visibility(R.id.sl_native_ad))
        controller.visible()
        idle()
        assertEquals(View.GONE, controller.get().visibility(R.id.sl_native_ad))
    }
}
