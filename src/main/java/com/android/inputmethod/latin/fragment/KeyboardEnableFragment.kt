/*
 * Shows whether this input method is enabled, sends the user to the system input-method settings,
 * and moves on to keyboard selection once it is enabled, passing through an interstitial ad when
 * the host activity holds one. Remote config flags read in onCreate decide which ads are used, and
 * onViewCreated asks MainActivity to preload interstitials. onResume refreshes the status views
 * and starts a native ad load through adsHandler and sendUpdatesAdsToUI, which retries every 10
 * seconds while offline. onPause cancels that retry and onDestroy releases the ad. onAttach runs
 * before onCreate, so mContext and mActivity are set before anything reads them.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentEnableKeyboardBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.transition
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.isInputMethodEnabled
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.populateNativeAdView
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * KeyboardEnableFragment assists users in enabling the Malayalam keyboard in the device's settings.
 * It guides users through the necessary steps and provides a button to open the system's input method settings.
 * Once the keyboard is enabled it shows feedback accordingly, and users have an option
 * to navigate to the keyboard selection screen.*/

class KeyboardEnableFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach by casting the context to MainActivity; every later cast back to
     * MainActivity depends on the host being that activity.
     */
    lateinit var mActivity: Activity
    private lateinit var mContext: Context
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * These three flags are read once in onCreate and keep their values for the life of this
     * fragment instance.
     */
    private var isNativeEnabled = false
    private var isInterstitialEnabled = false
    private var isThemeScreenInterstitialEnabled = false
    /**
     * The native ad currently shown; it is destroyed before being replaced and again in
     * destroyAds.
     */
    private var nativeAd: NativeAd? = null
    private lateinit var binding: FragmentEnableKeyboardBinding
    /**
     * Runs on the main looper so the ad reload can touch views; each post is preceded by
     * removeCallbacks, which keeps at most one reload pending.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks only cancels it if this
     * exact instance is used for both.
     */
    private val sendUpdatesAdsToUI = Runnable { updateUIAds() }

    companion object {
        private const val LOG_TAG = "KeyboardEnableFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Initialize the InputMethodManager
        inputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_NATIVE)
        isInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_KEYBOARD_INT)
        isThemeScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_THEME_INT)
        enterTransition = transition
        exitTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnableKeyboardBinding.inflate(inflater)
        // Ties data-binding observers to the view lifecycle rather than to the fragment, since the
        // view can be recreated while the fragment lives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        if (isNativeEnabled) {
            initializeNativeAd()
        } else {
            // With native ads off, the ad containers are hidden once here, and onResume skips the
            // ad call entirely.
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }
        if (isInterstitialEnabled) {
            (mActivity as MainActivity).loadEnableScreenInterstitialAd()
        }
        // The theme-screen interstitial is preloaded only while the preferences report a first
        // run.
        if (isThemeScreenInterstitialEnabled) {
            //Getting the first startup status from shared preferences
            if (KeyboardPreferences(mContext ).firstRun){
                (mActivity as MainActivity).loadSelectionScreenInterstitialAd()
            }

        }
        // Both buttons share onClick, which tells them apart by view id.
        binding.mbEnableKeyboard.setOnClickListener(this@KeyboardEnableFragment)
        binding.mbNext.setOnClickListener(this@KeyboardEnableFragment)
    }

    //Initializing UI elements views
    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.setTitle(
            getString(R.string.enable_keyboard)
        )
    }

    //Checking the status of keyboard and moves to keyboard selection screen to choose layout
    private fun checkIsKeyboardEnabledAndExit() {
        // Polling started by the enable button is stopped first, so it ends whether or not the
        // keyboard turns out to be enabled.
        val mHandler = (mActivity as MainActivity).mHandler
        mHandler?.cancelPollingImeSettings()
        //checks if malayalam keyboard is enabled or not
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(
                mContext,
                inputMethodManager
            )
        ) {
            // If the check fails, nothing happens and the user stays on this screen.
            moveToKeyboardSelectionScreen()
        }
    }

    //starts Malayalam Keyboard enabling process
    private fun enableKeyboard() {
        // App-open ads stay off from here until checkKeyboardEnableStatus sees the keyboard
        // enabled and turns them back on 2000 ms later; if the user returns without enabling it,
        // the flag stays false.
        MainApplication.shouldShowAppOpenAd = false
        val intent = Intent()
        intent.action = Settings.ACTION_INPUT_METHOD_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(intent)
        Toast.makeText(mContext, "Enable Malayalam Translator Keyboard", Toast.LENGTH_LONG).show()
    }

    // Function to check the keyboard status and updates the status accordingly
    private fun checkKeyboardEnableStatus() {
        // Called on every onResume, so the views reflect whatever changed in Settings while the
        // screen was away.
        if (isInputMethodEnabled(mContext)) {
            binding.ivEnableKeyboardStepStatus.visibility = View.VISIBLE
            binding.tvEnableKeyboardDescription.setText(R.string.malayalam_keyboard_is_now_enabled_in_your_input_method_settings)
            binding.mbEnableKeyboard.visibility = View.GONE
            binding.mbNext.visibility = View.VISIBLE
            // Uses a fresh Handler rather than adsHandler, so onPause does not cancel it; it only
            // touches the static flag, so it can run after the view is gone.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!MainApplication.shouldShowAppOpenAd) {
                    MainApplication.shouldShowAppOpenAd = true
                }
            }, 2000)
        } else {
            binding.ivEnableKeyboardStepStatus.visibility = View.GONE
            binding.tvEnableKeyboardDescription.setText(R.string.add_malayalam_keyboard_to_your_input_settings_by_tapping_below)
            binding.mbEnableKeyboard.visibility = View.VISIBLE
            binding.mbNext.visibility = View.GONE
        }
    }

    //Navigates to keyboard selection fragment to choose a Keyboard layout
    private fun moveToKeyboardSelectionScreen() {
        // Built once so the direct path and both ad callbacks navigate with the same action.
        val directions =
            KeyboardEnableFragmentDirections.actionKeyboardEnableFragmentToKeyboardSelectionFragment()
        val enableScreenInterstitialAd = (mActivity as MainActivity).getEnableScreenInterstitialAd()

        // With no preloaded interstitial the user goes straight to keyboard selection.
        if (enableScreenInterstitialAd != null) {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNext.isEnabled = false
            if (mContext.isNetworkConnected()) {
                (mActivity as MainActivity).setAdLoadingUi(true)
            }
            // The ad is shown 500 ms after the tap, with the loading overlay up for that time only
            // when online.
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected()) {
                    (mActivity as MainActivity).setAdLoadingUi(false)
                }
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                // The callback is set just before show; navigation follows either a successful
                // show, after the activity's held ad is cleared so it is not shown again, or a
                // failed show.
                enableScreenInterstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            (mActivity as MainActivity).setEnableScreenInterstitialAdToNull()
                            findNavController().navigate(directions)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            findNavController().navigate(directions)
                        }
                    }
                enableScreenInterstitialAd.show(mActivity)
            }, 500)
        } else {
            findNavController().navigate(directions)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mb_enable_keyboard -> {
                // Polling starts after the settings screen is launched and is stopped later by
                // checkIsKeyboardEnabledAndExit.
                enableKeyboard()
                (mActivity as MainActivity).mHandler?.startPollingImeSettings()
            }

            R.id.mb_next -> {
                //Extra validation to ensure proper keyboard setup.
                checkIsKeyboardEnabledAndExit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Status views are updated before the ad call, so the screen is correct even when ads are
        // off.
        checkKeyboardEnableStatus()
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

    //Assigns the activity context to the mActivity property, allowing the host activity reference to access.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }

    /**
     * The first time, with no ad yet, a shimmer placeholder shows while online; if an ad survived
     * from an earlier view it is destroyed so a new load replaces it. When offline, the
     * placeholder and the ad container are hidden.
     */
    private fun initializeNativeAd() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                // Destroy and discard the previously loaded ad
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
     * Online, any current ad is destroyed and a fresh one is loaded. Offline, the method schedules
     * itself again 10000 ms later, for example at 10 s and 20 s after onResume, until the device
     * is online or onPause removes it.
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
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    /**
     * Shows either the shimmer or the existing ad and then posts the reload with no delay, so the
     * load runs on a later pass of the main loop. An existing ad is still destroyed and reloaded
     * there, so each resume fetches a new ad.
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
        // Removing first means repeated resumes leave only one reload queued.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * Releases the held ad and drops any pending reload, so no load starts after destruction.
     */
    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd?.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    //Function to load main native ad
    private fun loadMainNativeAd() {
        // The ad unit id comes from a string resource.
        val unitId = getString(R.string.admob_native)
        val builder = AdLoader.Builder(mContext, unitId)
            .forNativeAd { ad: NativeAd ->
                // A load that ends after the fragment is destroyed has nowhere to show its ad.
                if (!isAdded) {
                    ad.destroy()
                    return@forNativeAd
                }
                // Release the previous ad before keeping the new one
                if (nativeAd != null) {
                    nativeAd?.destroy()
                }
                nativeAd = ad
                // Once the ad arrives, the placeholder is swapped for the filled ad view and its
                // divider.
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                binding.vDivider.visibility = View.VISIBLE
                val adView: NativeAdView = binding.llNativeAd.adView
                // nativeAd was assigned just above, so the non-null assertion holds here.
                populateNativeAdView(nativeAd!!, adView)
            }
            .withAdListener(object : AdListener() {
                // A failure hides the placeholder and divider but schedules no retry; the next
                // attempt comes from the next onResume.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(LOG_TAG, loadAdError.toString())
                    binding.vDivider.visibility = View.GONE
                    binding.llNativeAd.slNativeAd.hideShimmer()
                    binding.llNativeAd.slNativeAd.visibility = View.GONE
                }
            })
        val adLoader = builder.build()
        // Check if an ad is already loading
        if (!adLoader.isLoading) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }
}
