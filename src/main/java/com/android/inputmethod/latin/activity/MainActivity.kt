/*
 * Runs the settings side of the keyboard app. It picks a start screen in the navigation graph from
 * whether the input method is enabled and selected, and it handles the back key by showing an exit
 * dialog with a rating bar. Remote-config flags read in onCreate decide which interstitial ads
 * load. Most ads are stored in per-screen fields that other code reads through getters and clears
 * after use, while the exit and translator ads are shown as soon as they load. A handler polls the
 * input method settings every 200 ms and relaunches this activity once the IME is enabled.
 * onCreate must run before onPostCreate and onBackPressed, because both dereference
 * keyboardPreferences with !!.
 */
package com.android.inputmethod.latin.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation

import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.ActivityMainBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.isInputMethodEnabled
import com.android.inputmethod.latin.util.isInputMethodSelected
import com.android.inputmethod.latin.utils.LeakGuardHandlerWrapper
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.SurfaceColors

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private var keyboardPreferences: KeyboardPreferences? = null

    /**
     * Public so other code can start or cancel the settings polling. It is created in onCreate
     * with the system InputMethodManager.
     */
    var mHandler: SettingsPollingHandler? = null

    private var rateUsDialog: AlertDialog? = null
    /**
     * Set once in onCreate from the "from_keyboard" intent extra, which defaults to false.
     */
    var isFromKeyboard = false
    /**
     * On the main keyboard screen, back shows the exit ad only while this, showAd and
     * isExitInterstitialEnabled are all true. Otherwise back goes straight to the exit dialog.
     */
    var isActionPerformed = true
    /**
     * On the translator screen, true makes back use normal navigation instead of the exit dialog.
     */
    var isFromFinalScreen = false
    /**
     * Filled by loadExitInterstitialAd and read 500 ms later by
     * showInterstitialAdAndShowExitAlert.
     */
    var exitInterstitialAd: InterstitialAd? = null
    /**
     * Per-screen ads stay null until their load method succeeds. They become null again on a
     * failed load or through the matching setXToNull method. This class only stores them and never
     * shows them.
     */
    private var enableScreenInterstitial: InterstitialAd? = null
    private var selectionScreenInterstitial: InterstitialAd? = null
    private var translatorScreenInterstitial: InterstitialAd? = null
    private var themeScreenInterstitial: InterstitialAd? = null
    private var soundAndVibrationSettingsScreenInterstitial: InterstitialAd? = null
    private var mainScreenInterstitial: InterstitialAd? = null

    /**
     * Both default to true and are overwritten from remote config in onCreate.
     */
    private var isThemeScreenInterstitialEnabled = true
    private var isExitInterstitialEnabled = true

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives activity
         * recreation within the process. It turns false after the exit ad is shown once.
         */
        var showAd = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colours the status bar to match the elevated surface colour of the app bar theme.
        window.statusBarColor = SurfaceColors.SURFACE_3.getColor(this@MainActivity)

        binding = ActivityMainBinding.inflate(layoutInflater)

        // Three remote-config booleans are read here. The translator flag stays local because only
        // onCreate uses it.
        isThemeScreenInterstitialEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_THEME_INT)

        val isTranslatorScreenInterstitialEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SAT_KEYBOARD_INT)

        isExitInterstitialEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.EXIT_DIALOGUE_INT)

        setContentView(binding.root)

        // The later !! throws if the service lookup returns null, so the handler is always built
        // with a real manager.
        @Suppress("DEPRECATION")
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?

        mHandler = SettingsPollingHandler(this@MainActivity, inputMethodManager!!)

        keyboardPreferences = KeyboardPreferences(this@MainActivity)

        isFromKeyboard = intent.getBooleanExtra("from_keyboard", false)

        // When opened from the keyboard, this clears the application-wide app-open-ad flag so it
        // does not compete with the translator interstitial. Only the callbacks in
        // loadSpeakAndTranslateInterstitialAd set the flag back to true.
        if (isFromKeyboard && MainApplication.shouldShowAppOpenAd) {
            MainApplication.shouldShowAppOpenAd = false
        }

        if (isFromKeyboard && isTranslatorScreenInterstitialEnabled) {
            loadSpeakAndTranslateInterstitialAd()
        }

        // Runs after setContentView, because initializeView reads a view from the inflated
        // binding.
        initializeView()
    }

    /**
     * Navigation starts here rather than in onCreate, which places it after onStart. During the
     * first run no destination is chosen, and the graph's start destination stays in place. A
     * recreated activity keeps the back stack it restored.
     */
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // keyboardPreferences is non-null here because onCreate assigned it before onPostCreate
        // runs.
        if (savedInstanceState == null && !keyboardPreferences!!.firstRun) {
            setScreen()
        }
    }

    private fun initializeView() {
        // Makes the binding's app bar the action bar, so menus and titles from destinations appear
        // in it.
        setSupportActionBar(binding.mbAppBar)
    }

    /**
     * Chooses the destination in order. If the IME is not enabled, it goes to the enable screen.
     * If enabled but not selected, it goes to the selection screen. If both, it goes to the
     * translator screen. For example, enabled=true and selected=false lands on
     * keyboard_selection_fragment.
     */
    private fun setScreen() {
        val isKeyboardEnabled: Boolean = isInputMethodEnabled(this@MainActivity)
        if (!isKeyboardEnabled) {
            Navigation.findNavController(binding.navHostFragment)
                .navigate(R.id.keyboard_enable_fragment)
        } else {
            val isKeyboardSelected: Boolean = isInputMethodSelected(this@MainActivity)
            if (!isKeyboardSelected) {
                Navigation.findNavController(binding.navHostFragment)
                    .navigate(R.id.keyboard_selection_fragment)
            } else {
                // Starts loading the theme-screen ad before navigating, so the ad may already be
                // stored when that screen asks for it.
                if (isThemeScreenInterstitialEnabled && !keyboardPreferences!!.firstRun) {
                    loadThemeScreenInterstitialAd()
                }
                Navigation.findNavController(binding.navHostFragment)
                    .navigate(R.id.speak_and_translate_fragment)
            }
        }
    }

    /**
     * Falls back to a fresh instance when called before onCreate assigns the field. That instance
     * is not stored, so each such call builds a new one.
     */
    fun getKeyboardPreferences(): KeyboardPreferences {
        return if (keyboardPreferences != null) {
            keyboardPreferences as KeyboardPreferences
        } else {
            KeyboardPreferences(this)
        }
    }

    /**
     * Back handling depends on the current destination. The main keyboard screen shows the exit ad
     * or the dialog. The translator and selection screens show the dialog only once setup is far
     * enough along. Any other destination, or a null destination, uses normal back navigation.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (Navigation.findNavController(binding.navHostFragment).currentDestination != null
            && Navigation.findNavController(binding.navHostFragment).currentDestination!!.id
            == R.id.main_keyboard_fragment
        ) {
            // The first exit attempt while ads are allowed loads and shows an ad before the
            // dialog. Once showAd is false, the dialog appears immediately.
            if (isActionPerformed && showAd && isExitInterstitialEnabled) {
                loadExitInterstitialAd()
            } else {
                exitAlert()
            }
        } else if (Navigation.findNavController(binding.navHostFragment).currentDestination != null
            && Navigation.findNavController(binding.navHostFragment).currentDestination!!.id
            == R.id.speak_and_translate_fragment
        ) {
            // While firstRun is set, back on this screen does nothing. Otherwise a selected
            // keyboard, when not arriving from the final screen, shows the exit dialog, and any
            // other case pops normally.
            if (!keyboardPreferences!!.firstRun) {
                val isKeyboardSelected: Boolean = isInputMethodSelected(this@MainActivity)
                if (isKeyboardSelected && !isFromFinalScreen) {
                    exitAlert()
                } else {
                    super.onBackPressed()
                }
            }

        } else if (Navigation.findNavController(binding.navHostFragment).currentDestination != null
            && Navigation.findNavController(binding.navHostFragment).currentDestination!!.id
            == R.id.keyboard_selection_fragment
        ) {
            // When the IME is already enabled, back from the selection screen offers to exit
            // instead of returning to the enable screen.
            if (!keyboardPreferences!!.firstRun) {
                val isKeyboardEnabled: Boolean = isInputMethodEnabled(this@MainActivity)
                if (isKeyboardEnabled) {
                    exitAlert()
                } else {
                    super.onBackPressed()
                }
            }

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds a new dialog on each call and overwrites rateUsDialog, so onDestroy can dismiss only
     * the latest one.
     */
    internal fun exitAlert() {
        val ratingDialogBuilder = MaterialAlertDialogBuilder(this)
        val view = View.inflate(this, R.layout.layout_custom_exit_dialog, null)
        ratingDialogBuilder.setView(view)

        val tvFeedbackPrompt = view.findViewById<TextView>(R.id.feedback_prompt)
        val mbExit = view.findViewById<MaterialButton>(R.id.mb_exit)
        val mbFeedback = view.findViewById<MaterialButton>(R.id.mb_feedback)
        val mbContinue = view.findViewById<MaterialButton>(R.id.mb_continue)
        val rbAppRating = view.findViewById<RatingBar>(R.id.rb_app_rating)

        // A five-star rating by the user offers the store page; anything else offers feedback
        rbAppRating.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser && rating >= 5) {
                    tvFeedbackPrompt.visibility = View.VISIBLE
                    mbFeedback.visibility = View.GONE
                    mbContinue.visibility = View.VISIBLE
                } else {
                    // A rating below five, or a change not made by the user, restores the feedback
                    // path. For example, changing from 5 to 4.5 stars swaps Continue back to
                    // Feedback.
                    tvFeedbackPrompt.visibility = View.GONE
                    mbFeedback.visibility = View.VISIBLE
                    mbContinue.visibility = View.GONE
                }
            }

        // The buttons' listeners are attached after show(). They are still in place before any
        // click can be handled, because both steps run in the same main-thread pass.
        rateUsDialog = ratingDialogBuilder.create()
        rateUsDialog?.show()

        // Finishes without dismissing the dialog. onDestroy dismisses it, which keeps the window
        // from leaking.
        mbExit.setOnClickListener {
            this@MainActivity.finish()
        }

        mbFeedback.setOnClickListener {
            sendFeedback()
            rateUsDialog?.dismiss()
        }

        mbContinue.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The market scheme needs a store app. Without one, startActivity throws
            // ActivityNotFoundException and a toast is shown instead. The dialog is dismissed in
            // both cases.
            intent.data = Uri.parse("market://details?id=$packageName")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No store app found on your device", Toast.LENGTH_SHORT).show()
            }

            rateUsDialog?.dismiss()
        }
    }

    private fun sendFeedback() {
        // The subject is URL-encoded into the mailto URI and also passed as an extra, so mail apps
        // that read either one get it.
        val uriText: String =
            "mailto:support@feedback.example" +
                    "?subject=" +
                    Uri.encode("Feedback for Malayalam Translator Keyboard")

        val intent = Intent(Intent.ACTION_SENDTO)
        intent.putExtra(Intent.EXTRA_EMAIL, "support@feedback.example")
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Malayalam Translator Keyboard")
        intent.data = Uri.parse(uriText)
        // Catches any exception, not only ActivityNotFoundException, and reports it as a missing
        // mail app.
        try {
            this@MainActivity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "No email app found on your device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by the polling handler once the IME is enabled. CLEAR_TOP together with SINGLE_TOP
     * brings an existing instance of this activity forward instead of stacking a new one above the
     * settings screens.
     */
    fun invokeSetupWizardOfThisIme() {
        val intent = Intent()
        intent.setClass(this@MainActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        this@MainActivity.startActivity(intent)
    }

    /**
     * Both dismissal and a failed show lead to the exit dialog, so the user reaches it whether or
     * not the ad displays.
     */
    private class ExitInterstitialCallback(private val mainActivity: MainActivity) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            mainActivity.exitAlert()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            mainActivity.exitAlert()
        }
    }

    /**
     * Lets other code toggle the same loading overlay that the exit and translator ad loads use.
     */
    fun setAdLoadingUi(setVisibility: Boolean) {
        binding.rlAdLoading.visibility = if (setVisibility) View.VISIBLE else View.GONE
    }

    /**
     * Dismissing a still-showing dialog here keeps the window from leaking when the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (rateUsDialog != null && rateUsDialog!!.isShowing) {
            rateUsDialog!!.dismiss()
        }
    }

    /**
     * Polls on the main looper. LeakGuardHandlerWrapper supplies ownerInstance, and a null owner
     * ends handling without re-posting, which stops the loop.
     */
    class SettingsPollingHandler(
        ownerInstance: MainActivity,
        private val mImmInHandler: InputMethodManager
    ) :
        LeakGuardHandlerWrapper<MainActivity?>(ownerInstance) {
        companion object {
            private const val MSG_POLLING_IME_SETTINGS = 0
            /**
             * The polling delay in milliseconds between checks of the IME settings.
             */
            private const val IME_SETTINGS_POLLING_INTERVAL: Long = 200
        }

        override fun handleMessage(msg: Message) {
            val mainActivity: MainActivity? = ownerInstance
            if (mainActivity == null) {
                return
            }
            when (msg.what) {
                MSG_POLLING_IME_SETTINGS -> {
                    // Once enabled, it relaunches the activity and returns without re-posting.
                    // Otherwise it schedules the next check, so enabling after about 1 second
                    // takes roughly five checks.
                    if (UncachedInputMethodManagerUtils.isThisImeEnabled(
                            mainActivity, mImmInHandler
                        )
                    ) {
                        mainActivity.invokeSetupWizardOfThisIme()
                        return
                    }
                    startPollingImeSettings()
                }
            }
        }

        /**
         * Posts one delayed message. Calling it twice starts two parallel chains until
         * cancelPollingImeSettings removes every pending poll message.
         */
        fun startPollingImeSettings() {
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL)
        }

        fun cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS)
        }
    }

    /**
     * Each getter returns whatever its load callback last stored. After a setter clears the field,
     * the getter returns null until the matching load method runs again.
     */
    fun getEnableScreenInterstitialAd(): InterstitialAd? {
        return enableScreenInterstitial
    }

    fun setEnableScreenInterstitialAdToNull() {
        enableScreenInterstitial = null
    }

    fun getSelectionScreenInterstitialAd(): InterstitialAd? {
        return selectionScreenInterstitial
    }

    fun setSelectionScreenInterstitialAdToNull() {
        selectionScreenInterstitial = null
    }

    fun getTranslatorScreenInterstitialAd(): InterstitialAd? {
        return translatorScreenInterstitial
    }

    fun setTranslatorScreenInterstitialAdToNull() {
        translatorScreenInterstitial = null
    }

    fun getThemeScreenInterstitialAd(): InterstitialAd? {
        return themeScreenInterstitial
    }

    fun setThemeScreenInterstitialAdToNull() {
        themeScreenInterstitial = null
    }

    fun getSoundAndVibrationSettingsScreenInterstitialAd(): InterstitialAd? {
        return soundAndVibrationSettingsScreenInterstitial
    }

    fun setSoundAndVibrationSettingsScreenInterstitialAdToNull() {
        soundAndVibrationSettingsScreenInterstitial = null
    }

    fun getMainScreenInterstitialAd(): InterstitialAd? {
        return mainScreenInterstitial
    }

    fun setMainScreenInterstitialAdToNull() {
        mainScreenInterstitial = null
    }

    /**
     * Each load method sends its own request and writes the field from the callback. A later call
     * overwrites any earlier result. The enable and selection ads share one unit-id string, and
     * the theme and sound ads share another.
     */
    fun loadEnableScreenInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    enableScreenInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    enableScreenInterstitial = interstitialAd
                }
            })
    }

    fun loadSelectionScreenInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    selectionScreenInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    selectionScreenInterstitial = interstitialAd
                }
            })
    }

    fun loadTranslatorScreenInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial_speak_and_translate),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    translatorScreenInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    translatorScreenInterstitial = interstitialAd
                }
            })
    }

    fun loadThemeScreenInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial_test),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    themeScreenInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    themeScreenInterstitial = interstitialAd
                }
            })
    }

    fun loadSoundAndVibrationSettingsScreenInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial_test),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    soundAndVibrationSettingsScreenInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    soundAndVibrationSettingsScreenInterstitial = interstitialAd
                }
            })
    }

    fun loadMainScreenInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_id_interstitial_final_screen),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    mainScreenInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    mainScreenInterstitial = interstitialAd
                }
            })
    }

    /**
     * The overlay stays visible while the ad loads. A failed load hides it and opens the dialog at
     * once. A successful load stores the ad and hands off to the delayed show step.
     */
    private fun loadExitInterstitialAd() {
        binding.rlAdLoading.visibility = View.VISIBLE
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial_exit),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    binding.rlAdLoading.visibility = View.GONE
                    exitInterstitialAd = null
                    exitAlert()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    exitInterstitialAd = interstitialAd
                    showInterstitialAdAndShowExitAlert()
                }
            })
    }

    /**
     * This ad is shown the moment it loads instead of being stored. The app-open flag is restored
     * after a failed load, after dismissal, and after a failed show.
     */
    private fun loadSpeakAndTranslateInterstitialAd() {
        binding.rlAdLoading.visibility = View.VISIBLE
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_interstitial_speak_and_translate),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    binding.rlAdLoading.visibility = View.GONE
                    MainApplication.shouldShowAppOpenAd = true
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // The overlay is hidden before show() so it is not left visible behind or
                    // after the full-screen ad.
                    binding.rlAdLoading.visibility = View.GONE
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            MainApplication.shouldShowAppOpenAd = true
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            MainApplication.shouldShowAppOpenAd = true
                        }
                    }
                    interstitialAd.show(this@MainActivity)
                }
            })
    }

    /**
     * Waits 500 ms on the main looper, then hides the overlay and shows the stored ad with
     * ExitInterstitialCallback. That callback opens the dialog afterwards. showAd then stays false
     * for the process, so later exits skip the ad.
     */
    private fun showInterstitialAdAndShowExitAlert() {
        Handler(mainLooper).postDelayed({
            binding.rlAdLoading.visibility = View.GONE
            if (exitInterstitialAd != null) {
                exitInterstitialAd!!.fullScreenContentCallback = ExitInterstitialCallback(this)
                exitInterstitialAd!!.show(this)
                showAd = false
            } else {
                // If the field was cleared during the delay, the exit dialog is shown without an
                // ad.
                exitAlert()
            }
        }, 500)
    }
}
