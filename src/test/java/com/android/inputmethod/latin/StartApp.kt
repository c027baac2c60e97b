package com.android.inputmethod.latin

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.inputmethod.latin.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a person does, from its launcher activity, and prints what each screen shows.
 * Run by the README's start command; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        show("Splash", splash)
        idle(5500)
        show("Splash after 5.5 s", splash)
        splash.findViewById<View>(R.id.mb_get_started).click()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        idle(600)
        show("After Get Started", main)
    }

    private fun show(title: String, activity: Activity) {
        val bar = (activity as AppCompatActivity).supportActionBar?.title
        println("== $title: ${activity.javaClass.simpleName}" + (bar?.let { " [$it]" } ?: ""))
        visibleTexts(activity.window.decorView).forEach { println("   $it") }
    }
}
