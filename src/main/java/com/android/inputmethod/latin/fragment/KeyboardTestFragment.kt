/*
 * Shows a setup screen whose rows open the keyboard enable, keyboard selection, theme and
 * sound-and-vibration screens, and whose Next button leads onward. Next goes to the translator
 * screen on first run and to the main screen otherwise. If MainActivity holds an interstitial ad
 * for that screen, the ad is shown first and navigation waits for its callback. Remote config
 * flags read in onCreate decide whether a native ad is loaded and whether the main screen
 * interstitial is preloaded. onAttach must set the context and activity before onCreate reads
 * them. On resume, a main-looper runnable loads the native ad, or retries every 10 s while
 * offline.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardTestBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.transition
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.populateNativeAdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics

class KeyboardTestFragment : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Used only as the tag when a native ad load failure is logged.
         */
        private val TAG: String = KeyboardTestFragment::class.java.simpleName
        /**
         * Analytics event name logged on each Next tap; TRACE_LOG is the value of its
         * "event_status" parameter.
         */
        private const val EVENT_LOG = "setup_flow_to_speak_and_translate"
        private const val TRACE_LOG = "from_setup_flow"
    }

    /**
     * Set in onAttach. Every cast of it to MainActivity relies on that cast having succeeded
     * there.
     */
    lateinit var mActivity: Activity

    private lateinit var binding: FragmentKeyboardTestBinding
    private lateinit var mContext: Context
    /**
     * Holds at most one loaded native ad. Each replacement or teardown destroys the previous ad
     * before the field changes.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate. It gates the native ad setup in onViewCreated, the ads call in
     * onResume and the teardown in onDestroy.
     */
    private var isNativeEnabled: Boolean = false
    /**
     * Bound to the main looper, so the posted runnable can touch views. Only sendUpdatesAdsToUI is
     * posted here, so removing it cancels every pending retry.
     */
    private val adsHandler = Handler(Looper.getMainLooper())

    /**
     * When true on first run, view creation asks MainActivity to preload the main screen
     * interstitial, which moveToMainScreen later asks for.
     */
    private var isFinalScreenInterstitialEnabled: Boolean = false

    /**
     * Kept as one instance because removeCallbacks only removes callbacks that are this same
     * object.
     */
    private val sendUpdatesAdsToUI = Runnable {
        updateUIAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity is already set here because onAttach runs before onCreate.
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.TEST_KEYBOARD_NATIVE)
        isFinalScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(
                Constants.FINAL_SCREEN_INT
            )
        enterTransition = transition
        exitTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentKeyboardTestBinding.inflate(inflater)
        // Binds the layout's observers to the view lifecycle rather than the fragment's, so they
        // stop when the view is torn down.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()

        if (isNativeEnabled) {
            initializeNativeAd()
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }
        if (isFinalScreenInterstitialEnabled) {
            // The preload happens only on first run. Otherwise MainActivity's main screen ad is
            // whatever it already holds, possibly null.
            if (KeyboardPreferences(mContext).firstRun) {
                (mActivity as MainActivity).loadMainScreenInterstitialAd()
            }
        }
        // Both branches bring the Next button into view. scrollToDescendant exists only from API
        // 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.scMenu.scrollToDescendant(binding.mbNext)
        } else {
            binding.scMenu.scrollTo(0, binding.mbNext.bottom)
        }

        // All five views share onClick, which tells them apart by view id.
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.rlSelectKeyboard.setOnClickListener(this)
        binding.rlSelectTheme.setOnClickListener(this)
        binding.rlSelectSoundAndVibrationSettings.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)
    }

    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.setTitle(R.string.test_your_keyboard)
    }

    /**
     * With no ad held, it navigates at once. Otherwise it shows the ad after 500 ms, and the ad
     * callback navigates whether the ad shows or fails to show.
     */
    private fun moveToTranslatorScreen() {
        val directions =
            KeyboardTestFragmentDirections.actionTestKeyboardFragmentToSpeakAndTranslateFragment()
        val translatorScreenInterstitialAd = (mActivity as MainActivity).getTranslatorScreenInterstitialAd()
        if (translatorScreenInterstitialAd == null) {
            findNavController().navigate(directions)
        } else {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNext.isEnabled = false
            if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(
                true
            )
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(false)
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                // Set before show so that both outcomes reach navigation. On success,
                // MainActivity's reference is cleared so a later get returns null and the same ad
                // is not shown again.
                translatorScreenInterstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            (mActivity as MainActivity).setTranslatorScreenInterstitialAdToNull()
                            findNavController().navigate(directions)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            findNavController().navigate(directions)
                        }
                    }
                translatorScreenInterstitialAd.show(mActivity)
            }, 500)
        }
    }

    /**
     * Same flow as moveToTranslatorScreen, but for the main screen interstitial and the main
     * keyboard destination.
     */
    private fun moveToMainScreen() {
        val directions =
            KeyboardTestFragmentDirections.actionTestKeyboardFragmentToMainKeyboardFragment()

        val mainScreenInterstitialAd = (mActivity as MainActivity).getMainScreenInterstitialAd()
        if (mainScreenInterstitialAd == null) {
            findNavController().navigate(directions)
        } else {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNext.isEnabled = false
            if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(true)
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(false)
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                mainScreenInterstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            (mActivity as MainActivity).setMainScreenInterstitialAdToNull()
                            findNavController().navigate(directions)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            findNavController().navigate(directions)
                        }
                    }
                mainScreenInterstitialAd.show(mActivity)
            }, 500)
        }
    }

    /**
     * Each settings row navigates straight to its own destination. Only Next involves ads and
     * analytics.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_enable_keyboard -> {
                val directions =
                    KeyboardTestFragmentDirections.actionTestKeyboardFragmentToKeyboardEnableFragment()

                findNavController().navigate(directions)
            }

            R.id.rl_select_theme -> {
                val directions =
                    KeyboardTestFragmentDirections.actionTestKeyboardFragmentToKeyboardThemeFragment()

                findNavController().navigate(directions)
            }

            R.id.rl_select_keyboard -> {
                val directions =
                    KeyboardTestFragmentDirections.actionTestKeyboardFragmentToKeyboardSelectionFragment()

                findNavController().navigate(directions)
            }

            R.id.rl_select_sound_and_vibration_settings -> {
                val directions =
                    KeyboardTestFragmentDirections.actionTestKeyboardFragmentToSoundAndVibrationSettingsFragment()

                findNavController().navigate(directions)
            }

            R.id.mb_next -> {
                // For example, a first run gives firstRun true, so Next goes to the translator
                // screen. Any later run goes to the main screen.
                val firstRun = KeyboardPreferences(mContext).firstRun
                if (firstRun) {
                    moveToTranslatorScreen()
                } else {
                    moveToMainScreen()
                }

                // Logged on every Next tap, right after navigation starts or the delayed ad show
                // is scheduled, not after the ad closes.
                val bundle = Bundle().apply {
                    putString("event_status", TRACE_LOG)
                }

                // Log Firebase event
                FirebaseAnalytics.getInstance(requireContext()).logEvent(EVENT_LOG, bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the native ad flow on each resume, since onPause cancels the pending runnable.
        if (isNativeEnabled) {
            startAdsCall()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the offline retry while the screen is away; onResume starts the ads call again.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isNativeEnabled) {
            destroyAds()
        }
    }

    /**
     * The fragment can only be hosted by MainActivity; any other host makes this cast throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }

    /**
     * Runs once per view creation. Online with no held ad, it shows the shimmer placeholder. If an
     * ad survives from an earlier view, it is destroyed so the coming load replaces it. Offline,
     * both the placeholder and the ad container are hidden.
     */
    private fun initializeNativeAd() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                nativeAd?.destroy()
                nativeAd = null
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    /**
     * Body of the posted runnable. Online, it discards any held ad and requests a fresh one, so
     * each resume reloads. Offline, it re-posts itself.
     */
    private fun updateUIAds() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            // While offline, the load is retried every 10000 ms (10 s) until the device is
            // connected, the screen pauses or destroyAds removes the callback.
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    /**
     * Prepares the ad area for the current connectivity: the shimmer when nothing is loaded, the
     * held ad otherwise, and everything hidden offline. It then replaces any pending runnable with
     * one at delay 0, so at most one is queued. That runnable runs on a later main-looper pass,
     * not inside onResume.
     */
    private fun startAdsCall() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * Releases the held ad and cancels any queued load or retry.
     */
    private fun destroyAds() {
        nativeAd?.destroy()
        nativeAd = null
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    /**
     * Requests one native ad for the unit id in resources. Success fills the ad view; failure only
     * hides the placeholder and divider. No retry is scheduled on failure, so the next attempt
     * comes with the next resume.
     */
    private fun loadMainNativeAd() {
        val builder: AdLoader.Builder = AdLoader.Builder(
            mContext,
            getString(R.string.admob_native)
        )

        builder.forNativeAd {
            // A load that ends after the fragment is destroyed has nowhere to show its ad.
            if (!isAdded) {
                it.destroy()
                return@forNativeAd
            }
            // An ad from an earlier load may still be held, so it is destroyed before being
            // replaced.
            nativeAd?.destroy()
            nativeAd = it

            // The shimmer is stopped and then hidden, and the real ad container and divider are
            // shown in its place.
            binding.llNativeAd.slNativeAd.hideShimmer()

            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE

            // The double-bang cannot fail here, because nativeAd was assigned a non-null ad just
            // above.
            populateNativeAdView(nativeAd!!, binding.llNativeAd.adView)
        }

        val adLoader = builder.withAdListener(object : AdListener() {
            // rlNativeAd keeps whatever visibility startAdsCall gave it. After a failed reload it
            // may still show a previously visible layout.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e(TAG, "$loadAdError")
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
            }
        }).build()

        if (!adLoader.isLoading) {
            // A default request with no extra targeting or parameters.
            val adRequest: AdRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }
}
