/*
 * Runs a speak-and-translate screen: text arrives from typing or from the system speech
 * recognizer, goes through TranslatorTask on a TaskRunner, and the result is shown with copy,
 * share and listen actions for both the input and the translation. Listening uses the local
 * TextToSpeech engine when a matching locale is accepted, and otherwise streams audio through a
 * MediaPlayer; one shared playing flag keeps the two from overlapping. Each translate counts
 * toward a remote-config threshold for an interstitial ad, and static flags on MainActivity and
 * MainApplication decide when app-open ads may appear. onAttach must run before onCreate, which
 * reads mActivity and mContext, and the view helpers need onViewCreated to have built the binding
 * and the loading dialog before any click arrives.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.bottomsheet.LanguageSelectionBottomSheet
import com.android.inputmethod.latin.databinding.FragmentSpeakAndTranslateBinding
import com.android.inputmethod.latin.interfaces.OnLanguageSelectedListener
import com.android.inputmethod.latin.model.LanguageModel
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.TaskRunner
import com.android.inputmethod.latin.util.TranslatorTask
import com.android.inputmethod.latin.util.copyText
import com.android.inputmethod.latin.util.dismissKeyboard
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.shareDetail
import com.android.inputmethod.latin.util.transition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.RoundedRectangle

import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

/**
 * Acts as its own click, text-watch, language-selection and TTS-init listener, so every UI event
 * of the screen is handled by methods of this one instance.
 */
class SpeakAndTranslateFragment : Fragment(), View.OnClickListener,TextWatcher,
    OnLanguageSelectedListener, TextToSpeech.OnInitListener {
    /**
     * Set in onAttach from the same context as mContext; every later cast to MainActivity relies
     * on the host really being a MainActivity.
     */
    internal lateinit var mActivity: Activity
    private lateinit var binding : FragmentSpeakAndTranslateBinding
    private lateinit var mContext : Context
    /**
     * Swapped by reference in swapLanguages, so which button shows this model depends on isSwapped
     * and not on the button's name.
     */
    private lateinit var inputLanguage : LanguageModel
    private lateinit var translationLanguage : LanguageModel
    /**
     * Built once in initializeLoadingDialog and shared by translation and audio fetching;
     * alertMessage is rewritten before each show so the same dialog can say either "translating"
     * or "fetching audio".
     */
    private lateinit var loadingAlert : AlertDialog
    private lateinit var alertMessage : MaterialTextView
    /**
     * Toggled on each swap. A swap moves the buttons rather than rewriting their text, so when
     * true mbInputLanguage shows translationLanguage and mbTranslationLanguage shows
     * inputLanguage.
     */
    private var isSwapped = false
    /**
     * Lock held from the start of a swap until the timer in animateViews fires; swap taps in
     * between are ignored so the buttons never start a second move mid-animation.
     */
    private var isAnimating = false
    /**
     * Read from the arguments in onCreate; true hides the Next button in initializeView.
     */
    private var fromMenu = false
    private var textToSpeech: TextToSpeech? = null
    private var isTTSReady = false
    /**
     * Created in onCreate; its firstRun value decides both whether the walkthrough runs and where
     * Next navigates.
     */
    private var keyboardPreferences : KeyboardPreferences? = null
    /**
     * Tally of translate actions since the last interstitial, starting at 1 and capped at adCount;
     * see the trace in speakDialogLauncher.
     */
    private var count = 1
    /**
     * Threshold from remote config, read in onCreate; 0 turns the interstitial counting off
     * entirely.
     */
    private var adCount = 1
    internal var speakAndTranslateInterstitialAd : InterstitialAd? = null
    /**
     * Guard shared by speakOut and fetchTranslationOnline; it is set while either TTS or streamed
     * audio is playing and cleared by their listeners and by onPause.
     */
    private var playing = false
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Remote-config switch read in onCreate; when true, onViewCreated preloads the activity's
     * theme-screen interstitial if it isn't loaded yet.
     */
    private var isSoundAndVibrationSettingsInterstitialEnabled = false


    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; getSpeechInput launches it and this callback receives the
     * recognizer's answer.
     */
    private val speakDialogLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled or failed recognition gives another result code and is ignored,
                // leaving the input as the mic tap left it.
                val data = result.data
                if (data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) != null) {
                    val results =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
                    // Only the first recognizer alternative is used; any further alternatives are
                    // dropped.
                    var spokenText = results[0]

                    // The mic button empties the input before launching the recognizer, so this
                    // usually finds it empty; when it doesn't, typed "hello" and spoken "world"
                    // become "hello world".
                    if (binding.tilInput.text.toString().isNotEmpty()) {
                        spokenText = "${binding.tilInput.text} $spokenText"
                    }
                    binding.tilInput.setText(spokenText)
                    // Puts the caret after the last character so further typing continues the
                    // recognized text.
                    binding.tilInput.setSelection(binding.tilInput.text!!.length)

                    // With adCount 3: the first result moves count 1 to 2, the second 2 to 3, and
                    // the third finds count equal to adCount and shows the ad if one is loaded,
                    // resetting count to 1. If no ad is loaded, count stays at 3 and the next
                    // translate tries again; if showAd is false at the threshold, count is pushed
                    // to 4, capped back to 3, and showAd is set true for the next try.
                    if(adCount != 0) {
                        if (count == adCount && MainActivity.showAd) {
                            if (speakAndTranslateInterstitialAd != null) {
                                showInterstitialAdForSpeakAndTranslate()
                                count = 1
                            }
                        } else {
                            count++
                            if (count > adCount) {
                                count = adCount
                            }
                            // Loading here means an ad is usually ready by the time count reaches
                            // the threshold.
                            if (speakAndTranslateInterstitialAd == null) {
                                loadSpeakAndTranslateInterstitialAd()
                            }
                            // Arms the threshold branch so the next translate at count equal to
                            // adCount can show the ad.
                            MainActivity.showAd = true
                        }
                    }
                    // Translation runs whether or not an ad was shown; the ad itself appears only
                    // after its own 500 ms delay.
                    translate()

                    // Turns app-open ads back on 1.5 s after the result, undoing the false set by
                    // the mic tap and by any ad load started just above.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!MainApplication.shouldShowAppOpenAd)
                            MainApplication.shouldShowAppOpenAd = true
                    }, 1500)
                }
            }
        }

    /**
     * Depends on onAttach having already set mActivity and mContext, which the fragment lifecycle
     * guarantees.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any arguments bundle marks the activity as coming from the final screen, whatever
        // FROM_MENU holds; onDestroy clears that flag again.
        if(this.arguments != null) {
            fromMenu = requireArguments().getBoolean(Constants.FROM_MENU, false)
            (mActivity as MainActivity).isFromFinalScreen = true
        }
        // The remote value is a Long narrowed to Int for comparison with count.
        adCount = ((mActivity.application) as MainApplication).firebaseRemoteConfig.getLong(Constants.SAT_INT_COUNT).toInt()
        isSoundAndVibrationSettingsInterstitialEnabled = ((mActivity.application) as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SOUND_AND_VIBRATION_INT)
        keyboardPreferences = KeyboardPreferences(mContext)
        // Passes this fragment as the init listener, so onInit later reports whether the named
        // engine started.
        textToSpeech = TextToSpeech(mContext, this, Constants.SPEECH_ENGINE)
        enterTransition = transition
        exitTransition = transition
        // Re-enables app-open ads on entering the screen in case an earlier flow left them off.
        if (!MainApplication.shouldShowAppOpenAd)
            MainApplication.shouldShowAppOpenAd = true
        // Logs one screen-view event for each creation of the fragment, not for each view
        // recreation.
        sendFirebaseEvents()
    }

    /**
     * Inflates without a parent; the returned root is attached by the fragment machinery.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpeakAndTranslateBinding.inflate(inflater)
        // Ties data-binding updates to the view lifecycle so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The language models and loading dialog must exist before listeners are attached below,
        // since the click handlers read them at once.
        initializeView()
        initializeLanguages()
        initializeLoadingDialog()
        // Preloads the screen's interstitial only when the static showAd flag allows ads.
        if (MainActivity.showAd) {
            loadSpeakAndTranslateInterstitialAd()
        }
        if (isSoundAndVibrationSettingsInterstitialEnabled) {
            if ((mActivity as MainActivity).getThemeScreenInterstitialAd() == null) {
                (mActivity as MainActivity).loadThemeScreenInterstitialAd()
            }
        }
        // The watcher shows or hides the translate button as the input changes; see
        // afterTextChanged.
        binding.tilInput.addTextChangedListener(this)
        binding.ibInputCopy.setOnClickListener(this)
        binding.ibInputSpeak.setOnClickListener(this)
        binding.ibInputShare.setOnClickListener(this)
        binding.ibTranslationCopy.setOnClickListener(this)
        binding.ibTranslationSpeak.setOnClickListener(this)
        binding.ibTranslationShare.setOnClickListener(this)
        binding.mbTranslate.setOnClickListener(this)
        binding.mbInputLanguage.setOnClickListener(this)
        binding.ibSwap.setOnClickListener(this)
        binding.mbTranslationLanguage.setOnClickListener(this)
        binding.mbMic.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)
        // Waits for the first layout pass so the spotlight targets have measured positions to
        // anchor on.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (keyboardPreferences?.firstRun!!)  launchWalkThrough()
                    // Removes itself after the first call, so the walkthrough is tried at most
                    // once per view creation.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    /**
     * mContext and mActivity hold the same object; the cast throws if the host activity is not a
     * MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }
    
    /**
     * Builds a four-step spotlight tour in order mic, input-language button, translation-language
     * button, swap button; each step's Next button advances and the last one finishes the tour.
     */
    private fun launchWalkThrough() {
        val targets: ArrayList<Target> = ArrayList()
        // Inflating into a fresh RelativeLayout returns that layout as the overlay root, so later
        // findViewById calls search only this overlay.
        val overlay1 = layoutInflater.inflate(R.layout.target_layout_mic, RelativeLayout(mContext))
        val target1 = Target.Builder()
            .setAnchor(binding.mbMic)
            .setShape(Circle(resources.getDimension(R.dimen._50sdp)))
            .setOverlay(overlay1)
            .build()
        val overlay2 = layoutInflater.inflate(R.layout.target_layout_first_spinner, RelativeLayout(mContext))
        val target2 = Target.Builder()
            .setAnchor(binding.mbInputLanguage)
            .setShape(RoundedRectangle(resources.getDimension(R.dimen._55sdp), resources.getDimension(R.dimen._130sdp), resources.getDimension(R.dimen._20sdp)))
            .setOverlay(overlay2)
            .build()
        val overlay3 = layoutInflater.inflate(R.layout.target_layout_second_spinner, RelativeLayout(mContext))
        val target3 = Target.Builder()
            .setAnchor(binding.mbTranslationLanguage)
            .setShape(RoundedRectangle(resources.getDimension(R.dimen._55sdp), resources.getDimension(R.dimen._130sdp), resources.getDimension(R.dimen._20sdp)))
            .setOverlay(overlay3)
            .build()
        val overlay4 = layoutInflater.inflate(R.layout.target_layout_switch_language, RelativeLayout(mContext))
        val target4 = Target.Builder()
            .setAnchor(binding.ibSwap)
            .setShape(Circle(resources.getDimension(R.dimen._30sdp)))
            .setOverlay(overlay4)
            .build()

        targets.add(target1)
        targets.add(target2)
        targets.add(target3)
        targets.add(target4)

        // The tour dims the screen with a one-second animated transition between targets;
        // WalkThroughSpotlightListener receives its start and end events.
        val spotlight = Spotlight.Builder(mActivity)
            .setTargets(targets)
            .setBackgroundColorRes(R.color.spotlightBackground)
            .setDuration(1000L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(WalkThroughSpotlightListener())
            .build()

        // Started before the overlay buttons are wired; the lambdas below capture spotlight so
        // each button drives this instance.
        spotlight.start()
        val nextListener = { spotlight.next() }
        val doneListener = { spotlight.finish() }

        overlay1.findViewById<TextView>(R.id.mic_guide_text).setText("Press mic button and start speaking...")
        overlay2.findViewById<TextView>(R.id.first_spinner_guide_text).setText("Select a language you want to speak in...")
        overlay3.findViewById<TextView>(R.id.second_spinner_guide_text).setText("Then, select a language you want to translate in...")
        overlay4.findViewById<TextView>(R.id.swap_guide_text).setText("Tap here to swap the translating languages")

        overlay1.findViewById<View>(R.id.next_button_1).setOnClickListener { nextListener() }
        overlay2.findViewById<View>(R.id.next_button_2).setOnClickListener { nextListener() }
        // overlay3 reuses the next_button_2 id, which resolves correctly because each lookup
        // searches only its own overlay tree.
        overlay3.findViewById<View>(R.id.next_button_2).setOnClickListener { nextListener() }
        // The fourth overlay's button is relabelled and ends the tour instead of moving on.
        val btn = overlay4.findViewById<MaterialButton>(R.id.next_button_3)
        btn.setText("Finish")
        btn.setOnClickListener { doneListener() }
    }

    /**
     * Sets the action bar title; when the screen was opened from the menu the Next button is
     * hidden, since there is no onward step.
     */
    private fun initializeView() {
        val myActionBar = (mActivity as MainActivity).supportActionBar
        myActionBar?.title = resources.getString(R.string.speak_and_translate)
        if (fromMenu)
            binding.mbNext.visibility = View.GONE
    }

    /**
     * Creates fresh default models from Constants each time the view is built and shows their
     * names on the two buttons.
     */
    private fun initializeLanguages() {
        inputLanguage = LanguageModel()
        inputLanguage.languageName = Constants.INPUT_LANGUAGE
        inputLanguage.languageCode = Constants.INPUT_LANGUAGE_CODE
        inputLanguage.isSelected = true
        translationLanguage = LanguageModel()
        translationLanguage.languageName = Constants.TRANSLATION_LANGUAGE
        translationLanguage.languageCode = Constants.TRANSLATION_LANGUAGE_CODE
        translationLanguage.isSelected = true
        binding.mbInputLanguage.text = inputLanguage.languageName
        binding.mbTranslationLanguage.text = translationLanguage.languageName
    }

    /**
     * Trims characters up to and including space, so "  \n" counts as empty and ends at the "Type
     * something" toast; the task itself receives the untrimmed text.
     */
    private fun translate() {
        val text = binding.tilInput.text.toString().trim { it <= ' ' }
        // Connectivity is checked here and again when the result arrives, since it can drop while
        // the task runs.
        if (mContext.isNetworkConnected()) {
            if (text != "") {
                if (binding.tilInput.text != null) {
                    if (text.trim { it <= ' ' } != "") {
                        val taskRunner = TaskRunner()
                        // Runs the translation off the main thread; the callbacks below open the
                        // loading dialog, close it and fill the result views.
                        taskRunner.executeAsync(
                            TranslatorTask(binding.tilInput.text.toString(), inputLanguage.languageCode,
                                translationLanguage.languageCode, object :
                                    TranslatorTask.iOnDataFetched {
                                override fun showProgressBar() {
                                    alertMessage.text = getString(R.string.translating)
                                    loadingAlert.show()
                                }
                                override fun hideProgressBar() {
                                    loadingAlert.dismiss()
                                }
                                // Expects result to be a String; the options rows and divider
                                // become visible only once there is a translation to act on.
                                override fun setDataInPageWithResult(result: Any) {
                                    if (mContext.isNetworkConnected()) {
                                        binding.tvTranslatedText.visibility = View.VISIBLE
                                        binding.vDivider.visibility = View.VISIBLE
                                        binding.rlInputOptions.visibility = View.VISIBLE
                                        binding.rlTranslationsOptions.visibility = View.VISIBLE
                                        binding.tvInputLanguage.text = inputLanguage.languageName
                                        binding.tvTranslationLanguage.text = translationLanguage.languageName
                                        binding.tvTranslatedText.text = result as String
                                    } else {
                                        Toast.makeText(mContext, "Check internet connection", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }))
                        // Returning after launch skips the "Type something" toast below, which
                        // every empty-input path falls through to.
                        return
                    }
                }
            }
            Toast.makeText(mContext, "Type something in order to translate!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(mContext, "Internet not connected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks for the first available Locale whose language part, the text before the first
     * underscore of its toString, equals languageCode, and sets it on the engine; "en" matches
     * whichever of "en" or "en_US" comes first in the list.
     */
    private fun speak(
        textToSpeak: String,
        languageCode: String
    ) {
        // Starts at -1, the value of TextToSpeech.LANG_MISSING_DATA, so a code matching no locale
        // also takes the online path below.
        var result = -1
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            val strings = locale.toString().split("_").toTypedArray()
            if (languageCode == strings[0]) {
                result = textToSpeech!!.setLanguage(locale)
                break
            }
        }
        // The loading dialog shown here is dismissed by fetchTranslationOnline while something
        // plays, else by its MediaPlayer prepared or error listener.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            // Online audio needs the network; offline, only a toast is shown and nothing plays.
            if (mContext.isNetworkConnected()) {
                alertMessage.text = getString(R.string.fetching_audio)
                loadingAlert.show()
                fetchTranslationOnline(languageCode, textToSpeak)
            } else {
                Toast.makeText(mContext, "Internet not connected.", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Any other setLanguage result, including the country or variant variants of
            // "available", goes to the local engine.
            speakOut(textToSpeak)
        }
    }

    /**
     * Plays the text as streamed audio from an online speech endpoint, used when no local TTS
     * voice fits. It does nothing while anything is already playing, apart from closing the
     * loading dialog that speak opened.
     */
    private fun fetchTranslationOnline(
        lang: String,
        wordToSpeak: String
    ) {
        if (playing) {
            loadingAlert.dismiss()
            return
        }
        try {
            // URL-encoding lets spaces and non-ASCII text travel in the query; "hello world"
            // becomes "hello+world".
            val encodedWord = URLEncoder.encode(wordToSpeak, "UTF-8")
            val url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=$lang&client=tw-ob&q=$encodedWord"
            // Any earlier player is released first, so at most one MediaPlayer is held at a time.
            mMediaPlayer?.release()
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            mMediaPlayer!!.setDataSource(url)
            // Preparation runs in the background; playback only starts from the prepared listener
            // below.
            mMediaPlayer!!.prepareAsync()

            // Listeners
            mMediaPlayer!!.setOnPreparedListener { mp ->
                loadingAlert.dismiss()
                // playing is set once playback starts, so a second listen tap while this plays is
                // turned away at the top of the method.
                mp?.start()
                playing = true
            }
            mMediaPlayer!!.setOnErrorListener { _, _, _ ->
                loadingAlert.dismiss()
                playing = false
                Toast.makeText(mContext, "Audio not available for the selected language", Toast.LENGTH_SHORT)
                    .show()
                true // Returning true marks the error as handled, so the OnCompletionListener is not invoked.
            }
            // Normal end of playback clears the guard so the next listen request can run.
            mMediaPlayer!!.setOnCompletionListener { playing = false }
        } catch (e: IOException) {
            Log.e(TAG, e.message!!)
        }
    }

    /**
     * Builds a free-form recognition intent, maps the input language code to a recognizer language
     * tag, and launches it only if some activity handles the intent and the language is not in the
     * unsupported list.
     */
    private fun getSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        // Each check stands alone, but the codes differ, so at most one tag is set; a code not
        // listed here adds no EXTRA_LANGUAGE and the recognizer uses its own default.
        if (inputLanguage.languageCode == "af")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"af-ZA")
        if (inputLanguage.languageCode == "am")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"am-ET")
        if (inputLanguage.languageCode == "ar")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ar-SA")
        if (inputLanguage.languageCode == "hy")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"hy-AM")
        if (inputLanguage.languageCode == "az")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"az-AZ")
        if (inputLanguage.languageCode == "eu")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"eu-ES")
        if (inputLanguage.languageCode == "bn")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"bn-BD")
        if (inputLanguage.languageCode == "bg")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"bg-BG")
        if (inputLanguage.languageCode == "ca")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ca-ES")
        if (inputLanguage.languageCode == "co")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"es-CO")
        if (inputLanguage.languageCode == "hr")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"hr-HR")
        if (inputLanguage.languageCode == "cs")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"cs-CZ")
        if (inputLanguage.languageCode == "da")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"da-DK")
        if (inputLanguage.languageCode == "nl")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"nl-NL")
        if (inputLanguage.languageCode == "en")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"en-US")
        if (inputLanguage.languageCode == "fr")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"fr-FR")
        if (inputLanguage.languageCode == "gl")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"gl-ES")
        if (inputLanguage.languageCode == "ka")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ka-GE")
        if (inputLanguage.languageCode == "de")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"de-DE")
        if (inputLanguage.languageCode == "el")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"el-GR")
        if (inputLanguage.languageCode == "gu")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"gu-IN")
        if (inputLanguage.languageCode == "hi")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"hi-IN")
        if (inputLanguage.languageCode == "hu")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"hu-HU")
        if (inputLanguage.languageCode == "is")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"is-IS")
        if (inputLanguage.languageCode == "id")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"id-ID")
        if (inputLanguage.languageCode == "it")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"it-IT")
        if (inputLanguage.languageCode == "ja")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ja-JP")
        if (inputLanguage.languageCode == "kn")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"kn-IN")
        if (inputLanguage.languageCode == "km")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"km-KH")
        if (inputLanguage.languageCode == "ko")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ko-KR")
        if (inputLanguage.languageCode == "lo")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"lo-LA")
        if (inputLanguage.languageCode == "lv")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"lv-LV")
        if (inputLanguage.languageCode == "lt")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"lt-LT")
        if (inputLanguage.languageCode == "lb")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"lb")
        if (inputLanguage.languageCode == "ms")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ms-MY")
        if (inputLanguage.languageCode == "ml")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ml-IN")
        if (inputLanguage.languageCode == "mr")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"mr-IN")
        if (inputLanguage.languageCode == "ne")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ne-NP")
        if (inputLanguage.languageCode == "no")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"nb-NO")
        if (inputLanguage.languageCode == "fa")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"fa-IR")
        if (inputLanguage.languageCode == "pl")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"pl-PL")
        if (inputLanguage.languageCode == "pt")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"pt-BR")
        if (inputLanguage.languageCode == "ru")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ru-RU")
        if (inputLanguage.languageCode == "sr")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"sr-RS")
        if (inputLanguage.languageCode == "si")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"si-LK")
        if (inputLanguage.languageCode == "sk")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"sk-SK")
        if (inputLanguage.languageCode == "sl")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"sl-SI")
        if (inputLanguage.languageCode == "es")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"es-ES")
        if (inputLanguage.languageCode == "su")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"su-ID")
        if (inputLanguage.languageCode == "sw")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"sw-TZ")
        if (inputLanguage.languageCode == "sv")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"sv-SE")
        if (inputLanguage.languageCode == "ta")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ta-IN")
        if (inputLanguage.languageCode == "te")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"te-IN")
        if (inputLanguage.languageCode == "th")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"th-TH")
        if (inputLanguage.languageCode == "tr")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"tr-TR")
        if (inputLanguage.languageCode == "uk")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"uk-UA")
        if (inputLanguage.languageCode == "ur")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"ur-PK")
        if (inputLanguage.languageCode == "vi")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"vi-VN")
        if (inputLanguage.languageCode == "zu")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"zu-ZA")
        if (inputLanguage.languageCode == "zh")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"zh")
        if (inputLanguage.languageCode == "iw")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"iw")
        if (inputLanguage.languageCode == "tl")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"tl")
        // Languages without speech input support
        var status = false
        // Each listed code marks the language as unsupported, so e.g. "fi" gets the "doesn't
        // support" toast even when a recognizer is installed.
        if (inputLanguage.languageCode == "fi") {
            status = true
        }
        if (inputLanguage.languageCode == "pa") {
            status = true
        }
        if (inputLanguage.languageCode == "ps") {
            status = true
        }
        if (inputLanguage.languageCode == "sq") {
            status = true
        }
        if (inputLanguage.languageCode == "be") {
            status = true
        }
        if (inputLanguage.languageCode == "bs") {
            status = true
        }
        if (inputLanguage.languageCode == "ceb") {
            status = true
        }
        if (inputLanguage.languageCode == "eo") {
            status = true
        }
        if (inputLanguage.languageCode == "et") {
            status = true
        }
        if (inputLanguage.languageCode == "fy") {
            status = true
        }
        if (inputLanguage.languageCode == "ht") {
            status = true
        }
        if (inputLanguage.languageCode == "ha") {
            status = true
        }
        if (inputLanguage.languageCode == "haw") {
            status = true
        }
        if (inputLanguage.languageCode == "hmn") {
            status = true
        }
        if (inputLanguage.languageCode == "ig") {
            status = true
        }
        if (inputLanguage.languageCode == "ga") {
            status = true
        }
        if (inputLanguage.languageCode == "jw") {
            status = true
        }
        if (inputLanguage.languageCode == "kk") {
            status = true
        }
        if (inputLanguage.languageCode == "ku") {
            status = true
        }
        if (inputLanguage.languageCode == "ky") {
            status = true
        }
        if (inputLanguage.languageCode == "la") {
            status = true
        }
        if (inputLanguage.languageCode == "mk") {
            status = true
        }
        if (inputLanguage.languageCode == "mg") {
            status = true
        }
        if (inputLanguage.languageCode == "mt") {
            status = true
        }
        if (inputLanguage.languageCode == "mi") {
            status = true
        }
        if (inputLanguage.languageCode == "mn") {
            status = true
        }
        if (inputLanguage.languageCode == "my") {
            status = true
        }
        if (inputLanguage.languageCode == "ny") {
            status = true
        }
        if (inputLanguage.languageCode == "ro") {
            status = true
        }
        if (inputLanguage.languageCode == "sm") {
            status = true
        }
        if (inputLanguage.languageCode == "gd") {
            status = true
        }
        if (inputLanguage.languageCode == "st") {
            status = true
        }
        if (inputLanguage.languageCode == "sn") {
            status = true
        }
        if (inputLanguage.languageCode == "sd") {
            status = true
        }
        if (inputLanguage.languageCode == "so") {
            status = true
        }
        if (inputLanguage.languageCode == "tg") {
            status = true
        }
        if (inputLanguage.languageCode == "uz") {
            status = true
        }
        if (inputLanguage.languageCode == "cy") {
            status = true
        }
        if (inputLanguage.languageCode == "xh") {
            status = true
        }
        if (inputLanguage.languageCode == "yi") {
            status = true
        }
        if (inputLanguage.languageCode == "yo") {
            status = true
        }
        // resolveActivity returns null when no installed app can handle the intent, which sends
        // the user to the same toast as an unsupported language.
        if (intent.resolveActivity(mContext.packageManager) != null && !status) {
            speakDialogLauncher.launch(intent)
        } else {
            Toast.makeText(mContext, "Your system doesn't support speech input", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The playing guard is shared with the MediaPlayer path, so TTS and streamed audio never start
     * over each other. playing is cleared in onDone, onError and onStop.
     */
    private fun speakOut(text: String) {
        if (playing) return
        // Stops any current utterance before replacing the progress listener, so no old callback
        // arrives on the new one.
        textToSpeech?.stop()
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onDone(utteranceId: String) {
                playing = false
            }

            override fun onError(utteranceId: String, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                playing = false
            }

            override fun onStop(utteranceId: String, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)
                playing = false
            }

            override fun onAudioAvailable(utteranceId: String, audio: ByteArray) {
                super.onAudioAvailable(utteranceId, audio)
            }

            // Overridden because this older form is abstract in UtteranceProgressListener; it
            // clears the guard like the newer form.
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                playing = false
            }
            // Required override; playback state is already set before speaking starts.
            override fun onStart(utteranceId: String) {}
        })
        // Set before speaking, since the engine reports progress asynchronously and the guard must
        // hold from this point on.
        playing = true
        speak(text)
    }

    /**
     * utteranceId comes from the context's hash, so every utterance from this fragment shares the
     * same id; QUEUE_FLUSH drops anything still queued.
     */
    private fun speak(text: String) {
        val utteranceId = mContext.hashCode().toString()
        try {
            textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        } catch (e : Exception) {
            Log.e(TAG, e.message!!)
        }
    }

    /**
     * Flips isSwapped and exchanges the two models, then animates the buttons into each other's
     * places; the input and translation are cleared since they belong to the old direction.
     */
    private fun swapLanguages() {
        if (isAnimating) return
        isAnimating = true
        isSwapped = !isSwapped
        clearFields(true)
        val temp : LanguageModel = inputLanguage
        inputLanguage = translationLanguage
        translationLanguage = temp
        animateViews()
    }

    /**
     * Computes both buttons' positions relative to the root view and moves each by the difference,
     * so they trade places; with input at (40, 200) and translation at (240, 200) the delta is
     * (200, 0), so input moves +200 and translation −200.
     */
    private fun animateViews() {
        val inputX = getRelativeX(binding.mbInputLanguage)
        val inputY = getRelativeY(binding.mbInputLanguage)
        val translationX = getRelativeX(binding.mbTranslationLanguage)
        val translationY = getRelativeY(binding.mbTranslationLanguage)
        val deltaX = translationX - inputX
        val deltaY = translationY - inputY
        binding.mbInputLanguage.animate().xBy(deltaX).yBy(deltaY)
        binding.mbTranslationLanguage.animate().xBy(-deltaX).yBy(-deltaY)
        // Releases the swap lock 110 ms after the animations' whole duration, once both buttons
        // have come to rest.
        val lock = binding.mbInputLanguage.animate().duration + 110
        // Count interval and total are both lock, so only onFinish matters here.
        object : CountDownTimer(lock, lock) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                isAnimating = false
            }
        }.start()
    }

    /**
     * Adds getX up the parent chain until the parent is the root view; a button at x 16 inside a
     * container at x 24 whose parent is the root gives 40.
     */
    private fun getRelativeX(myView: View): Float {
        return if (myView.parent == myView.rootView) myView.getX() else myView.getX() + getRelativeX(
            myView.parent as View
        )
    }

    /**
     * Same walk as getRelativeX, summing getY instead.
     */
    private fun getRelativeY(myView: View): Float {
        return if (myView.parent === myView.rootView) myView.getY() else myView.getY() + getRelativeY(
            myView.parent as View
        )
    }

    /**
     * Hides the translate button and all result views and empties the translation; the input is
     * emptied only when asked.
     */
    private fun clearFields(
        clearInputField: Boolean
    ) {
        binding.mbTranslate.visibility = View.GONE
        // afterTextChanged passes false: the input is already empty there, and setting it again
        // would fire the watcher a second time.
        if (clearInputField) binding.tilInput.setText("")
        binding.tvTranslatedText.text = ""
        binding.vDivider.visibility = View.GONE
        binding.rlInputOptions.visibility = View.GONE
        binding.rlTranslationsOptions.visibility = View.GONE
        binding.tvTranslatedText.visibility = View.GONE
    }

    /**
     * The activity's main-screen interstitial is shown after a 500 ms delay, with the loading UI
     * on in the meantime. The navigation action is handed to MainScreenNavigationCallback rather than
     * navigating here. Without a loaded ad, navigation happens at once.
     */
    private fun moveToMainScreen() {
        // Built up front so both the ad-callback path and the direct path use the same action.
        val action = SpeakAndTranslateFragmentDirections.actionSpeakAndTranslateFragmentToMainKeyboardFragment()
        val mainScreenInterstitialAd = (mActivity as MainActivity).getMainScreenInterstitialAd()
        if (mainScreenInterstitialAd != null) {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNext.isEnabled = false
            if (mContext.isNetworkConnected())  (mActivity as MainActivity).setAdLoadingUi(true)
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected())  (mActivity as MainActivity).setAdLoadingUi(false)
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                mainScreenInterstitialAd.fullScreenContentCallback = MainScreenNavigationCallback(this, action)
                mainScreenInterstitialAd.show(mActivity)
            }, 500)
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * Every click first closes the soft keyboard, then is routed by view id.
     */
    override fun onClick(v: View) {
        dismissKeyboard(mContext, mActivity)
        when (v.id) {
            // Empty means empty after trimming; the untrimmed text is what gets copied.
            R.id.ib_input_copy -> {
                val text = binding.tilInput.text.toString().trim { it <= ' ' }
                if (text != "") {
                    if (binding.tilInput.text != null) {
                        copyText(mContext, binding.tilInput.text.toString())
                        return
                    }
                }
                Toast.makeText(mContext, "Type something in order to copy!", Toast.LENGTH_SHORT).show()
            }
            // Unlike the copy branch, sharing sends the trimmed text.
            R.id.ib_input_share -> {
                val text = binding.tilInput.text.toString().trim { it <= ' ' }
                if (text != "") {
                    if (binding.tilInput.text != null) {
                        shareDetail(mContext, text)
                        return
                    }
                }
                Toast.makeText(mContext, "Type something in order to share!", Toast.LENGTH_SHORT).show()
            }
            // This checks emptiness without trimming, so whitespace-only input still reaches
            // speak.
            R.id.ib_input_speak -> {
                if (binding.tilInput.text.toString().isEmpty()) {
                    Toast.makeText(mContext, "Type something in order to listen", Toast.LENGTH_SHORT).show()
                    return
                }
                speak(binding.tilInput.text.toString(), inputLanguage.languageCode!!)
            }
            R.id.ib_translation_copy -> {
                val text = binding.tvTranslatedText.text.toString().trim { it <= ' ' }
                if (text != "") {
                    if (binding.tvTranslatedText.text != null) {
                        copyText(mContext, binding.tvTranslatedText.text.toString())
                        return
                    }
                }
                Toast.makeText(mContext, "Translate something in order to copy!", Toast.LENGTH_SHORT).show()
            }
            R.id.ib_translation_share -> {
                val text = binding.tvTranslatedText.text.toString().trim { it <= ' ' }
                if (text != "") {
                    if (binding.tvTranslatedText.text != null) {
                        shareDetail(mContext, text)
                        return
                    }
                }
                Toast.makeText(mContext, "Translate something in order to share!", Toast.LENGTH_SHORT).show()
            }
            R.id.ib_translation_speak -> {
                if (binding.tvTranslatedText.text.toString().isEmpty()) {
                    Toast.makeText(mContext, "Translate something in order to listen", Toast.LENGTH_SHORT).show()
                    return
                }
                speak(binding.tvTranslatedText.text.toString(), translationLanguage.languageCode!!)
            }
            // Passes the model currently shown on this button, so after a swap the sheet edits
            // translationLanguage and tells onLanguageSelected so via IS_INPUT_LANGUAGE.
            R.id.mb_input_language -> {
                val languageSelectionBottomSheet = LanguageSelectionBottomSheet()
                languageSelectionBottomSheet.setOnLanguageSelectedListener(this)
                val bundle = Bundle()
                if (!isSwapped) {
                    bundle.putString(Constants.SELECTED_LANGUAGE, inputLanguage.languageName)
                    bundle.putBoolean(Constants.IS_INPUT_LANGUAGE, true)
                } else {
                    bundle.putString(Constants.SELECTED_LANGUAGE, translationLanguage.languageName)
                    bundle.putBoolean(Constants.IS_INPUT_LANGUAGE, false)
                }
                languageSelectionBottomSheet.arguments = bundle
                languageSelectionBottomSheet.show(childFragmentManager, null)
            }
            // App-open ads are turned off before leaving for the recognizer; the result callback
            // turns them back on after a delay.
            R.id.mb_mic -> {
                MainApplication.shouldShowAppOpenAd = false
                clearFields(true)
                getSpeechInput()
            }
            // On first run Next leads to the main screen, possibly behind an interstitial; later
            // it goes to the theme screen.
            R.id.mb_next -> {
                if (keyboardPreferences?.firstRun!!) {
                    moveToMainScreen()
                    return
                }
                val action =
                    SpeakAndTranslateFragmentDirections.actionSpeakAndTranslateFragmentToKeyboardThemeFragment()
                findNavController().navigate(action)
            }
            R.id.ib_swap -> swapLanguages()
            // Same ad counting as in speakDialogLauncher, applied to a manual translate tap.
            R.id.mb_translate -> {
                if(adCount != 0) {
                    if (count == adCount && MainActivity.showAd) {
                        if (speakAndTranslateInterstitialAd != null) {
                            showInterstitialAdForSpeakAndTranslate()
                            count = 1
                        }
                    } else {
                        count++
                        if (count > adCount) {
                            count = adCount
                        }
                        if (speakAndTranslateInterstitialAd == null) {
                            loadSpeakAndTranslateInterstitialAd()
                        }
                        MainActivity.showAd = true
                    }
                }
                translate()
            }
            // Mirror of the input-language branch: passes whichever model this button currently
            // shows.
            R.id.mb_translation_language -> {
                val languageSelectionBottomSheet = LanguageSelectionBottomSheet()
                languageSelectionBottomSheet.setOnLanguageSelectedListener(this)
                val bundle = Bundle()
                if (!isSwapped) {
                    bundle.putString(Constants.SELECTED_LANGUAGE, translationLanguage.languageName)
                    bundle.putBoolean(Constants.IS_INPUT_LANGUAGE, false)
                } else {
                    bundle.putString(Constants.SELECTED_LANGUAGE, inputLanguage.languageName)
                    bundle.putBoolean(Constants.IS_INPUT_LANGUAGE, true)
                }
                languageSelectionBottomSheet.arguments = bundle
                languageSelectionBottomSheet.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Stores the chosen model and writes its name onto whichever button shows that model under the
     * current isSwapped state, keeping button text and models consistent after swaps.
     */
    override fun onLanguageSelected(language: LanguageModel, isInputLanguage: Boolean) {
        if (isInputLanguage) {
            this.inputLanguage = language
            if (!isSwapped) {
                binding.mbInputLanguage.text = this.inputLanguage.languageName
            } else {
                binding.mbTranslationLanguage.text = this.inputLanguage.languageName
            }
        } else {
            this.translationLanguage = language
            if (!isSwapped) {
                binding.mbTranslationLanguage.text = this.translationLanguage.languageName
            } else {
                binding.mbInputLanguage.text = this.translationLanguage.languageName
            }
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does work.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    /**
     * Any text shows the translate button; clearing the input hides it and all result views
     * without touching the input again.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) binding.mbTranslate.visibility = View.VISIBLE
        else clearFields(false)
    }

    /**
     * Records whether the speech engine started successfully.
     */
    override fun onInit(status: Int) {
        isTTSReady = status == TextToSpeech.SUCCESS
    }

    /**
     * Stops speech and streamed audio when the fragment leaves the foreground. A stopped player
     * reports no completion, so playing is cleared here.
     */
    override fun onPause() {
        super.onPause()
        // Each stop is guarded by a null check and an is-playing check.
        if (textToSpeech != null && textToSpeech!!.isSpeaking) {
            textToSpeech!!.stop()
        }
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.stop()
        }
        playing = false
    }

    /**
     * The dialog cannot be cancelled by the user, so it closes only through the dismiss calls in
     * the translation and audio callbacks.
     */
    private fun initializeLoadingDialog() {
        val builder = MaterialAlertDialogBuilder(mContext)
        // Inflated with no parent because the dialog supplies its own container.
        val view: View = layoutInflater.inflate(R.layout.layout_loading_dialog, null)
        alertMessage = view.findViewById(R.id.tv_action)
        builder.setView(view)
        builder.setCancelable(false)
        loadingAlert = builder.create()
    }

    /**
     * Undoes the fromFinalScreen flag set in onCreate, and releases the speech engine and the
     * audio player.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mActivity as MainActivity).isFromFinalScreen = false
        textToSpeech?.shutdown()
        mMediaPlayer?.release()
    }

    /**
     * App-open ads stay off while the interstitial loads; a failed load turns them back on, clears
     * the loading UI when online, and leaves the slot null so a later count can retry.
     */
    internal fun loadSpeakAndTranslateInterstitialAd() {
        MainApplication.shouldShowAppOpenAd = false
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            mContext,
            getString(R.string.admob_interstitial_speak_and_translate),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    MainApplication.shouldShowAppOpenAd = true
                    if (mContext.isNetworkConnected()) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    speakAndTranslateInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // Stored for showInterstitialAdForSpeakAndTranslate; the count logic checks
                    // this field before deciding to show.
                    speakAndTranslateInterstitialAd = interstitialAd
                }
            })
    }

    /**
     * Shows the loading UI for 500 ms, then shows the stored ad if it is still set when the delay
     * ends.
     */
    private fun showInterstitialAdForSpeakAndTranslate() {
        if (mContext.isNetworkConnected()) {
            (mActivity as MainActivity).setAdLoadingUi(true)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (mContext.isNetworkConnected()) {
                (mActivity as MainActivity).setAdLoadingUi(false)
            }
            // Rechecked after the delay because the field may have changed in the meantime.
            if (speakAndTranslateInterstitialAd != null) {
                // The callback receives this fragment, so follow-up handling after the ad closes
                // happens there.
                speakAndTranslateInterstitialAd!!.fullScreenContentCallback =
                    SpeakAndTranslateInterstitialAdCallback(this@SpeakAndTranslateFragment)
                speakAndTranslateInterstitialAd!!.show(mActivity)
            }
        }, 500)
    }

    /**
     * Sends a screen-view analytics event naming this screen and class.
     */
    private fun sendFirebaseEvents() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Speak And Translate Screen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Speak And Translate Fragment")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * TAG labels the log lines written when audio fetching or speaking throws.
     */
    companion object {
        private const val TAG = "SpeakAndTranslateFragment"
    }
}
