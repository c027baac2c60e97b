/*
 * Runs the setup step where the user picks this app's keyboard as the current input method, then
 * moves on to the next setup screen. onCreate reads remote-config flags and registers a broadcast
 * receiver, onViewCreated wires the clicks, and onResume refreshes the step status, which the
 * receiver also refreshes when the system reports an input method change. The Next button
 * navigates only when the IME is both enabled and selected. It sends first-run users to theme
 * selection and others to the translator screen, showing an interstitial from the host activity
 * first if one is held. A native ad loads through a main-thread handler that retries every ten
 * seconds while offline, and each ad is destroyed when it is replaced or the fragment goes away.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardSelectionBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.isInputMethodSelected
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.populateNativeAdView
import com.android.inputmethod.latin.util.transition
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Needs a MainActivity host. onAttach casts the context to it, and onCreate already reads
 * mActivity, which works because the fragment lifecycle runs onAttach before onCreate.
 */
class KeyboardSelectionFragment : Fragment(), View.OnClickListener {
    companion object {
        private const val LOG_TAG = "KeyboardSelectionFragment"
    }
    private lateinit var mContext: Context
    lateinit var mActivity: Activity
    private lateinit var binding: FragmentKeyboardSelectionBinding
    /**
     * The one native ad this fragment owns. Every path that replaces or clears it calls destroy()
     * first, so an older ad is never just dropped.
     */
    private var nativeAd: NativeAd? = null
    /**
     * These three flags are read once in onCreate, so a later remote-config change does not affect
     * this fragment instance.
     */
    private var isNativeEnabled = false
    /**
     * Main-looper handler shared by startAdsCall, updateUIAds, onPause and destroyAds. Each post
     * is preceded by removeCallbacks, so at most one refresh is ever pending.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    private var isSoundAndVibrationScreenInterstitialEnabled = false
    private var isTranslatorScreenInterstitialEnabled = false
    /**
     * Held in a field because removeCallbacks matches by runnable identity, so every post and
     * removal must use this same object.
     */
    private val sendUpdatesAdsToUI = Runnable { this.updateUIAds() }
    private lateinit var inputMethodManager: InputMethodManager
    private val inputMethodChangeReceiver = InputMethodChangeReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each read casts the application to MainApplication and takes its boolean from Firebase
        // Remote Config.
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(
                Constants.SELECT_KEYBOARD_NATIVE
            )
        isSoundAndVibrationScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(
                Constants.SOUND_AND_VIBRATION_INT
            )

        isTranslatorScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(
                Constants.SAT_INFLOW_INT
            )

        inputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Keeps the step status in sync when the user changes the input method through the system
        // picker while this screen stays visible. onDestroy unregisters it.
        mActivity.registerReceiver(
            inputMethodChangeReceiver,
            IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        )

        enterTransition = transition
        exitTransition = transition

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentKeyboardSelectionBinding.inflate(inflater)
        // Data-binding observers then follow the view's lifecycle rather than the fragment's,
        // which outlives the view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        // When the flag is off, the ad area is hidden here once, and onResume also skips
        // startAdsCall, so no ad request is made.
        if (isNativeEnabled) {
            initializeNativeAd()
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }
        // These only ask the host to load interstitials. Showing happens later in the move
        // methods, which read whatever ad the host holds at that moment.
        if (isSoundAndVibrationScreenInterstitialEnabled) {
            (mActivity as MainActivity).loadThemeScreenInterstitialAd()
        }
        if (isTranslatorScreenInterstitialEnabled) {
            (mActivity as MainActivity).loadTranslatorScreenInterstitialAd()
        }
        // scrollToDescendant exists only from API 29 (Q). Older versions scroll by the button's
        // bottom edge, a value measured in its parent's coordinates once layout has run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.scMenu.scrollToDescendant(binding.mbNext)
        } else {
            binding.scMenu.scrollTo(0, binding.mbNext.bottom)
        }
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.mbSelectKeyboard.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)
    }

    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.title = getString(R.string.select_keyboard)
    }


    /**
     * Two gates must both pass: the IME is enabled in system settings, and it is the current input
     * method. If either fails, the tap does nothing, because there is no else branch.
     */
    private fun checkKeyboardSelectionAndMoveToNextScreen() {
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(
                mContext, inputMethodManager
            )
        ) {
            if (isInputMethodSelected(mContext)) {
                // firstRun picks the route: true goes to theme selection, false goes to the
                // translator screen. Nothing in this fragment changes that preference.
                if (KeyboardPreferences(mContext).firstRun) {
                    moveToThemeSelectionScreen()
                } else {
                    moveToTranslatorScreen()
                }
            }
        }
    }

    /**
     * Swaps which button is visible: once selected, the check icon and Next show and the select
     * button is gone, otherwise the reverse. onResume and the broadcast receiver both call it.
     */
    private fun checkKeyboardSelectionStatus() {
        if (isInputMethodSelected(mContext)) {
            binding.ivSelectKeyboardStepStatus.visibility = View.VISIBLE
            binding.tvSelectKeyboardDescription.setText(R.string.malayalam_keyboard_is_selected_as_your_default_input_method)
            binding.mbSelectKeyboard.visibility = View.GONE
            binding.mbNext.visibility = View.VISIBLE
        } else {
            binding.ivSelectKeyboardStepStatus.visibility = View.GONE
            binding.tvSelectKeyboardDescription.setText(R.string.select_malayalam_keyboard_as_your_input_method_by_tapping_below)
            binding.mbSelectKeyboard.visibility = View.VISIBLE
            binding.mbNext.visibility = View.GONE
        }
    }

    /**
     * With a held ad, navigation happens only from the ad callbacks, about 500 ms after the tap.
     * When the ad shows, the host's reference is cleared and the app navigates. When it fails to
     * show, the app navigates and the reference is left set. With no ad, it navigates at once.
     */
    private fun moveToThemeSelectionScreen() {
        val action =
            KeyboardSelectionFragmentDirections.actionSelectionFragmentToKeyboardThemeSelectionFragment()
        val interstitialAd = (mActivity as MainActivity).getSelectionScreenInterstitialAd()
        if (interstitialAd != null) {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNext.isEnabled = false
            if (mContext.isNetworkConnected()) {
                (mActivity as MainActivity).setAdLoadingUi(true)
            }
            // A fresh Handler rather than adsHandler, so onPause's removeCallbacks on
            // sendUpdatesAdsToUI never cancels this pending show.
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected()) {
                    (mActivity as MainActivity).setAdLoadingUi(false)
                }
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                interstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            (mActivity as MainActivity).setSelectionScreenInterstitialAdToNull()
                            // Navigating while the ad is on screen means that closing the ad
                            // reveals the theme screen. Clearing first stops the host from handing
                            // out this already-shown ad again.
                            findNavController().navigate(action)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            findNavController().navigate(action)
                        }
                    }
                interstitialAd.show(mActivity)
            }, 500L)
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * Same delayed-interstitial flow as moveToThemeSelectionScreen, but it uses the host's
     * translator-screen ad getter and clear call and goes to the speak-and-translate screen.
     */
    private fun moveToTranslatorScreen() {
        val action =
            KeyboardSelectionFragmentDirections.actionSelectionFragmentToSpeakAndTranslateFragment()
        val interstitialAd = (mActivity as MainActivity).getTranslatorScreenInterstitialAd()
        if (interstitialAd != null) {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNext.isEnabled = false
            if (mContext.isNetworkConnected()) {
                (mActivity as MainActivity).setAdLoadingUi(true)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected()) {
                    (mActivity as MainActivity).setAdLoadingUi(false)
                }
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                interstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            (mActivity as MainActivity).setTranslatorScreenInterstitialAdToNull()
                            findNavController().navigate(action)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            findNavController().navigate(action)
                        }
                    }
                interstitialAd.show(mActivity)
            }, 500L)
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * The three listeners set in onViewCreated all land here and are told apart only by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_enable_keyboard -> {
                val action =
                    KeyboardSelectionFragmentDirections.actionSelectionFragmentToKeyboardEnableFragment()
                findNavController().navigate(action)
            }

            R.id.mb_select_keyboard -> {
                // The picker returns no result to this fragment. Any change comes back through
                // InputMethodChangeReceiver, or through checkKeyboardSelectionStatus in onResume.
                inputMethodManager.showInputMethodPicker()
            }

            R.id.mb_next -> {
                checkKeyboardSelectionAndMoveToNextScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because the user may come back from system settings or the
        // picker with a different input method.
        checkKeyboardSelectionStatus()
        if (isNativeEnabled) startAdsCall()
    }

    override fun onPause() {
        super.onPause()
        // Stops the offline retry while the screen is away; onResume starts the ads call again.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate. Both use mActivity, so registration
        // and removal go through the same context.
        mActivity.unregisterReceiver(inputMethodChangeReceiver)
        if (isNativeEnabled) destroyAds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Every later "mActivity as MainActivity" relies on this cast, which throws
        // ClassCastException for any other host.
        mActivity = context as MainActivity
    }

    /**
     * Online with no ad, it starts the shimmer placeholder. Online with an ad still held by this
     * fragment instance, it destroys that ad, so the refresh posted from onResume loads a new one.
     * Offline, it hides the whole ad area.
     */
    private fun initializeNativeAd() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                nativeAd!!.destroy()
                nativeAd = null
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }


    /**
     * Run only through sendUpdatesAdsToUI. Offline at resume, it runs at 0 s, then at 10 s, 20 s
     * and so on, until the network returns or onPause or destroyAds removes the callback. Online,
     * it discards any current ad and starts a load.
     */
    private fun updateUIAds() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            // Offline: try again later
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000L)
        }
    }

    /**
     * Sets up the placeholder or shows a held ad, and hides the divider when offline. The
     * zero-delay post then runs updateUIAds on a later main-loop turn, after onResume has
     * returned.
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
     * Called from onDestroy only when ads are enabled. It drops the ad and any pending refresh, so
     * the handler does not call back into a destroyed fragment.
     */
    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd!!.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        // The ad unit id comes from the admob_native string resource.
        val builder = AdLoader.Builder(mContext, getString(R.string.admob_native))
        builder.forNativeAd { ad: NativeAd ->
            // A load that ends after the fragment is destroyed has nowhere to show its ad.
            if (!isAdded) {
                ad.destroy()
                return@forNativeAd
            }
            // A newer ad replaces the held one, and the old one is destroyed first so only one
            // stays alive.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = ad
            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE
            populateNativeAdView(nativeAd!!, binding.llNativeAd.adView)
        }
        // A failed load only logs and hides the placeholder and divider. Nothing here schedules a
        // retry, so the next attempt comes from the next onResume.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e(LOG_TAG, adError.toString())
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
            }
        }).build()
        if (!adLoader.isLoading) {
            adLoader.loadAd(
                AdRequest.Builder().build()
            )
        }
    }

    /**
     * Inner, so it can reach this fragment's binding. It lives from onCreate to onDestroy, which
     * includes stretches with no view, and the view != null check keeps
     * checkKeyboardSelectionStatus from touching views that are not there.
     */
    inner class InputMethodChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_INPUT_METHOD_CHANGED == intent.action && view != null) {
                checkKeyboardSelectionStatus()
            }
        }
    }
}
