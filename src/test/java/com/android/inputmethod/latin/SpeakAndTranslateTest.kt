/*
 * Exercises SpeakAndTranslateFragment under Robolectric. It covers typing and translating behind a
 * loading dialog, swapping languages, and toasts for blank input, no network or missing text. It
 * also covers clipboard and share intents, text-to-speech against streamed audio, speech input,
 * where next leads, and how often the translate interstitial is shown. With TranslationServerRule
 * in place, results are expected as the target code in brackets before the text. The ad tests
 * install ReadyAd, a stub InterstitialAd that only counts show calls, and tap translate with the
 * network off, so each tap is counted without a translation. Whether a tap may show the ad depends
 * on MainActivity.showAd and on the remote config value SAT_intCount.
 */
package com.android.inputmethod.latin

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.fragment.SpeakAndTranslateFragment
import com.android.inputmethod.latin.model.LanguageModel
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SpeakAndTranslateTest {
    @get:Rule
    val translation = TranslationServerRule()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: SpeakAndTranslateFragment

    @Before
    fun setUp() {
        resetAppState()
        setOnline(true)
    }


    /**
     * Each test opens the translator itself, so anything needed before launch, such as a voice,
     * keyboard state or a replaced config, can be set first.
     */
    private fun openTranslator() {
        controller = launchTranslator()
        activity = controller.get()
        fragment = activity.currentFragment() as SpeakAndTranslateFragment
    }

    private fun view(id: Int): View = fragment.requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * Writes into the input field directly; the first test checks that this alone makes the
     * translate button visible.
     */
    private fun type(input: String) { (view(R.id.til_input) as TextView).text = input }

    private fun translate(input: String) = translate(fragment.requireView(), input)

    /**
     * The reset makes a null result mean that this click raised no toast, rather than returning an
     * older one.
     */
    private fun toastAfterClick(id: Int): String? {
        ShadowToast.reset()
        view(id).click()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun typedSentenceIsTranslatedBehindTheLoadingDialog() {
        openTranslator()
        type("Good morning.")
        assertEquals(View.VISIBLE, view(R.id.mb_translate).visibility)
        view(R.id.mb_translate).performClick()
        // The dialog is read before awaitTranslation, while the request is still pending.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.translating), dialog.findViewById<TextView>(R.id.tv_action).text.toString())
        awaitTranslation()
        assertFalse(dialog.isShowing)
        assertEquals("[ml] Good morning.", text(R.id.tv_translated_text))
        assertEquals("English", text(R.id.tv_input_language))
        assertEquals("Malayalam", text(R.id.tv_translation_language))
        // isShown needs the view and all its ancestors visible, so this also checks the containers
        // of the option rows.
        assertTrue(view(R.id.tv_translated_text).isShown && view(R.id.rl_input_options).isShown && view(R.id.rl_translations_options).isShown)
    }

    @Test
    fun swapExchangesTheLanguagesClearsTheInputAndChangesTheCodesSent() {
        openTranslator()
        // The two buttons move on a swap, so the one with the smaller x, not its id, tells which
        // language is on the left.
        fun leftButton() = listOf(R.id.mb_input_language, R.id.mb_translation_language).map(::view).minByOrNull { it.x } as TextView
        assertEquals("English", leftButton().text.toString())
        translate("See you.")
        assertEquals("[ml] See you.", text(R.id.tv_translated_text))
        view(R.id.ib_swap).click()
        assertEquals("Malayalam", leftButton().text.toString())
        // A swap clears the input and hides both the translate button and the old result.
        assertEquals("", text(R.id.til_input))
        assertFalse(view(R.id.mb_translate).isShown || view(R.id.tv_translated_text).isShown)
        translate("See you.")
        // After the swap the request targets English, which the [en] prefix shows.
        assertEquals("[en] See you.", text(R.id.tv_translated_text))
        assertEquals("Malayalam", text(R.id.tv_input_language))
        assertEquals("English", text(R.id.tv_translation_language))

        // A second tap while the buttons still move is not taken; they come to rest swapped once.
        fun places() = listOf(R.id.mb_input_language, R.id.mb_translation_language).map { view(it).x }.toSet()
        // The positions are compared as a set, so the buttons resting in the same places but
        // exchanged still match; the left button's text tells which language is where.
        val places = places()
        view(R.id.ib_swap).performClick()
        // 150 ms falls inside the swap movement, so the second tap is expected to be ignored; the
        // 1000 ms idle lets the movement finish.
        idle(150)
        view(R.id.ib_swap).performClick()
        idle(1000)
        assertEquals(places, places())
        // One taken swap from the Malayalam-on-left state puts English back on the left; two taken
        // swaps would have left Malayalam there.
        assertEquals("English", leftButton().text.toString())
    }

    @Test
    fun blankInputAndNoNetworkGiveToasts() {
        openTranslator()
        // Whitespace alone counts as blank.
        type("   ")
        assertEquals("Type something in order to translate!", toastAfterClick(R.id.mb_translate))
        type("Hello.")
        setOnline(false)
        assertEquals("Internet not connected", toastAfterClick(R.id.mb_translate))
        // Neither failed attempt shows a result.
        assertFalse(view(R.id.tv_translated_text).isShown)
    }

    @Test
    fun copyShareAndListenNeedText() {
        openTranslator()
        // Input actions need typed text and translation actions need a result, and each action has
        // its own toast when its text is missing.
        mapOf(
            R.id.ib_input_copy to "Type something in order to copy!",
            R.id.ib_input_share to "Type something in order to share!",
            R.id.ib_input_speak to "Type something in order to listen",
            R.id.ib_translation_copy to "Translate something in order to copy!",
            R.id.ib_translation_share to "Translate something in order to share!",
            R.id.ib_translation_speak to "Translate something in order to listen"
        ).forEach { (id, toast) -> assertEquals(toast, toastAfterClick(id)) }

        translate("Thank you.")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy reports Copied and puts the typed input, not the translation, on the clipboard.
        assertEquals("Copied", toastAfterClick(R.id.ib_input_copy))
        assertEquals("Thank you.", clipboard.primaryClip!!.getItemAt(0).text.toString())
        view(R.id.ib_translation_copy).click()
        assertEquals("[ml] Thank you.", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Share wraps an ACTION_SEND intent with the translated text in a chooser.
        view(R.id.ib_translation_share).click()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("[ml] Thank you.", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun listenUsesTheVoiceForTheLanguageElseTheStreamedAudio() {
        // Only English gets a voice, so the English input can be spoken by TextToSpeech while the
        // Malayalam translation needs streamed audio.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en"))
        openTranslator()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The init callback is fired by hand so the fragment sees the engine as ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        translate("Good night.")
        view(R.id.ib_input_speak).click()
        assertEquals("Good night.", tts.lastSpokenText)
        // No Malayalam voice: the audio would be streamed, which needs the network.
        setOnline(false)
        assertEquals("Internet not connected.", toastAfterClick(R.id.ib_translation_speak))
        // The offline attempt neither speaks nor changes the last spoken text.
        assertEquals("Good night.", tts.lastSpokenText)

        // While the voice speaks, asking for streamed audio closes its loading dialog again.
        setOnline(true)
        view(R.id.ib_input_speak).performClick()
        // Both taps come with no idle between them, so the voice is still speaking when the
        // streamed audio is asked for.
        view(R.id.ib_translation_speak).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A pause stops the voice, and the next tap speaks again.
        controller.pause().resume()
        // New text after the resume shows that the next tap speaks it rather than replaying the
        // old text.
        type("Sleep well.")
        view(R.id.ib_input_speak).performClick()
        assertEquals("Sleep well.", tts.lastSpokenText)
        // The voice is shut down with the screen.
        controller.pause().stop().destroy()
        assertTrue(tts.isShutdown)
    }

    @Test
    fun micStartsTheRecognizerForTheInputLanguageAndTranslatesTheResult() {
        openTranslator()
        // With no speech recognizer installed, the mic only gives a toast.
        assertEquals("Your system doesn't support speech input", toastAfterClick(R.id.mb_mic))

        // Registering a resolve entry for ACTION_RECOGNIZE_SPEECH makes the package manager report
        // a recognizer.
        val recognizer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.speech"; name = "Recognizer" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer)
        view(R.id.mb_mic).click()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.action)
        // English input asks the recognizer for en-US.
        assertEquals("en-US", started.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The first result fills the input and starts a translation without the translate button
        // being tapped.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hello")))
        assertEquals("hello", text(R.id.til_input))
        awaitTranslation()
        assertEquals("[ml] hello", text(R.id.tv_translated_text))

        // Finnish as input, with true marking the input side, gets the same toast even though a
        // recognizer now resolves, and nothing is started; the check depends on the input language
        // as well as the device.
        fragment.onLanguageSelected(LanguageModel().apply { languageName = "Finnish"; languageCode = "fi" }, true)
        assertEquals("Your system doesn't support speech input", toastAfterClick(R.id.mb_mic))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun nextLeadsToTheMenuOnTheFirstRunToTheThemeStepLaterAndIsHiddenFromTheMenu() {
        setKeyboardEnabled(true)
        // The keyboard is enabled and selected and the first run is still set, so next on the
        // translator is expected to lead to the menu.
        setKeyboardSelected(true)
        activity = launchMain().get()
        fragment = activity.open(R.id.speak_and_translate_fragment) as SpeakAndTranslateFragment
        // On the first run, next from the translator goes to the main menu.
        view(R.id.mb_next).click()
        assertEquals(R.id.main_keyboard_fragment, activity.currentDestination())
        activity.currentFragment().requireView().findViewById<View>(R.id.mcv_speak_and_translate).click()
        assertEquals(R.id.speak_and_translate_fragment, activity.currentDestination())
        fragment = activity.currentFragment() as SpeakAndTranslateFragment
        assertEquals(View.GONE, view(R.id.mb_next).visibility)

        // Reaching the menu ended the first run, so next on a newly opened translator leads to the
        // theme step.
        openTranslator()
        view(R.id.mb_next).click()
        assertEquals(R.id.keyboard_theme_fragment, activity.currentDestination())
    }

    /** An interstitial that is ready to show and counts its shows. */
    private class ReadyAd : InterstitialAd() {
        /**
         * Number of show calls; nothing is ever displayed.
         */
        var shows = 0
        private var callback: FullScreenContentCallback? = null
        /**
         * The callback is kept, so code that sets it and reads it back gets the same object.
         */
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
        /**
         * Counting instead of showing keeps the test on the same screen.
         */
        override fun show(activity: Activity) { shows++ }
    }

    private fun readyAd(): ReadyAd {
        // The 100 ms idle lets the launch work run before the stub is put in place.
        idle(100)
        return ReadyAd().also { fragment.speakAndTranslateInterstitialAd = it }
    }

    @Test
    fun everyThirdTranslateShowsTheInterstitialOnceShowAdAllowsIt() {
        openTranslator()
        val ad = readyAd()
        // Offline keeps the taps quick; the pacing runs before the translation is attempted.
        setOnline(false)
        // With SAT_intCount at 3, tap 3 shows the ad and taps 4 and 5 do not, giving the counts 0,
        // 0, 1, 1, 1.
        val shows = (1..5).map { view(R.id.mb_translate).click(); ad.shows }
        assertEquals(listOf(0, 0, 1, 1, 1), shows)
        MainActivity.showAd = false
        // Tap 6 is the next one due, but showAd false skips it and sets showAd back to true, so
        // tap 7 shows the ad instead.
        view(R.id.mb_translate).click()
        assertEquals(1, ad.shows)
        assertTrue(MainActivity.showAd)
        view(R.id.mb_translate).click()
        assertEquals(2, ad.shows)
    }

    @Test
    fun anAdCountOfZeroTurnsThePacingOff() {
        // A remote config of its own app: the in-app defaults the application writes in the
        // background share a cache with the default one and could overtake a 0 put there.
        val name = "pacing-off"
        // An app of the same name may already exist from an earlier test in the same process, and
        // initializeApp throws on a duplicate name, so an existing one is reused.
        val firebaseApp = FirebaseApp.getApps(context).find { it.name == name } ?: FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder().setApplicationId("1:2:android:3").setProjectId(name).setApiKey("key").build(), name)
        val config = FirebaseRemoteConfig.getInstance(firebaseApp)
        // SAT_intCount is set to 0 as this config's default.
        val written = config.setDefaultsAsync(mapOf<String, Any>("SAT_intCount" to 0L))
        val end = System.currentTimeMillis() + 5000
        // setDefaultsAsync finishes off the test thread, so the test polls for up to five seconds
        // before reading the value.
        while (!written.isComplete && System.currentTimeMillis() < end) Thread.sleep(20)
        // The value is checked here first, so a write that did not finish in time fails at this
        // point rather than in the pacing checks.
        assertEquals(0L, config.getLong("SAT_intCount"))
        // The config is installed before openTranslator, so the fragment opened next reads the
        // zero count.
        application.firebaseRemoteConfig = config
        openTranslator()
        val ad = readyAd()
        setOnline(false)
        MainActivity.showAd = false
        // At a count of 3 the third tap would show the ad; with 0 none does, and showAd is not set
        // back to true as it was in the test above.
        repeat(3) { view(R.id.mb_translate).click() }
        assertEquals(0, ad.shows)
        assertFalse(MainActivity.showAd)
    }
}
