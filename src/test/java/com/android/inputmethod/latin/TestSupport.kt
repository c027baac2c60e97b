package com.android.inputmethod.latin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.stub.TranslationServer
import com.android.inputmethod.latin.util.Constants
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** What Android decides, set through Robolectric's shadows, and the steps the tests share. */

val context: Context get() = RuntimeEnvironment.getApplication()

val application: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

/**
 * Resets the process-wide flags the app keeps between screens, and waits until the in-app
 * remote-config defaults, which the application writes in the background, can be read.
 */
fun resetAppState() {
    MainActivity.showAd = true
    MainApplication.shouldShowAppOpenAd = true
    val end = System.currentTimeMillis() + 5000
    while (application.firebaseRemoteConfig.getLong(Constants.SAT_INT_COUNT) != 3L && System.currentTimeMillis() < end) {
        Thread.sleep(20)
    }
}

fun setKeyboardEnabled(enabled: Boolean) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val ime = InputMethodInfo(context.packageName, "$PACKAGE.LatinIME", "Keyboard", null)
    shadowOf(imm).setEnabledInputMethodInfoList(if (enabled) listOf(ime) else emptyList())
}

fun setKeyboardSelected(selected: Boolean) {
    val id = if (selected) "$PACKAGE/.LatinIME" else "com.example.other/.OtherIME"
    Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, id)
}

fun setOnline(online: Boolean) {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(cm).setActiveNetworkInfo(
        if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED
        ) else null
    )
}

fun setFirstRun(firstRun: Boolean) = KeyboardPreferences(context).setFirstRun(firstRun)

/** Runs the main looper for the given time, so posted work and the ad stand-in's answers arrive. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun launchMain(intent: Intent = Intent(context, MainActivity::class.java)): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle(100)
    return controller
}

/** Opens the app the way a returning user, with the keyboard enabled and selected, reaches the translator. */
fun launchTranslator(): ActivityController<MainActivity> {
    setFirstRun(false)
    setKeyboardEnabled(true)
    setKeyboardSelected(true)
    return launchMain()
}

/** The result comes from a background thread; waits until the loading dialog closes. */
fun awaitTranslation() {
    val end = System.currentTimeMillis() + 5000
    do { Thread.sleep(20); idle() } while (ShadowDialog.getLatestDialog().isShowing && System.currentTimeMillis() < end)
}

/** Types the input on the translator screen, taps Translate and waits for the result. */
fun translate(screen: View, input: String) {
    screen.findViewById<TextView>(R.id.til_input).text = input
    screen.findViewById<View>(R.id.mb_translate).performClick()
    awaitTranslation()
}

fun MainActivity.navController(): NavController =
    Navigation.findNavController(findViewById(R.id.nav_host_fragment))

fun MainActivity.currentDestination(): Int = navController().currentDestination!!.id

/** Opens a destination of the navigation graph the way the app's own navigate calls do. */
fun MainActivity.open(destination: Int): Fragment {
    navController().navigate(destination)
    idle(100)
    return currentFragment()
}

fun MainActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

fun View.click() {
    performClick()
    idle(600)
}

/** The texts a person sees on the screen, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The translation stand-in on loopback, with translator.url pointing at it during each test. */
class TranslationServerRule : ExternalResource() {
    lateinit var server: TranslationServer

    override fun before() {
        server = TranslationServer.start(0)
        System.setProperty("translator.url", server.baseUrl)
    }

    override fun after() {
        server.stop()
        System.clearProperty("translator.url")
    }
}

const val PACKAGE = "com.android.inputmethod.latin"
