/*
 * Lets the user pick a light or dark keyboard theme, links to the keyboard enable and select
 * screens, and moves on to the sound and vibration settings. The theme is stored in default shared
 * preferences as "3" for light or "4" for dark, and the radio group reflects and writes that
 * value. Two remote config flags read in onCreate decide whether a native ad and an interstitial
 * are used. The native ad runs on a main-thread handler: onResume posts the loader, onPause
 * cancels it, and onDestroy destroys the held ad. The Next button may show the activity's
 * theme-screen interstitial before it navigates.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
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
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardThemeBinding
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.isNetworkConnected
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class KeyboardThemeSelectFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreate, so the remote config reads in onCreate can rely
     * on it.
     */
    lateinit var mActivity: Activity
    private lateinit var mContext: Context
    private lateinit var binding: FragmentKeyboardThemeBinding
    /**
     * At most one native ad is held here, and an ad is destroyed before it is replaced or dropped.
     */
    private var nativeAd: NativeAd? = null
    private var sharedPreferences: SharedPreferences? = null
    private var isTestScreenInterstitialEnabled: Boolean = false
    private var isNativeEnabled: Boolean = false
    /**
     * Bound to the main looper, so sendUpdatesAdsToUI touches the views on the UI thread.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so each removeCallbacks call can cancel whatever retry or load is
     * still queued before a new one is posted.
     */
    private val sendUpdatesAdsToUI = object : Runnable {
        override fun run() {
            updateUIAds()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are read once per fragment creation, so later remote config changes apply
        // only to a new instance.
        isNativeEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_THEME_NATIVE)
        isTestScreenInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.TEST_KEYBOARD_INT)
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(mContext)
        enterTransition = com.android.inputmethod.latin.util.transition
        exitTransition = com.android.inputmethod.latin.util.transition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            FragmentKeyboardThemeBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        if (isNativeEnabled){
            initializeNativeAd()
        } else {
            com.android.inputmethod.latin.util.hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }

        // When the flag is on, the activity is asked to load its sound and vibration screen
        // interstitial while this screen is showing.
        if (isTestScreenInterstitialEnabled) {
            (mActivity as MainActivity).loadSoundAndVibrationSettingsScreenInterstitialAd()
        }

        // scrollToDescendant needs API 29 (Q), so older devices scroll to the Next button's bottom
        // edge instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.scMenu.scrollToDescendant(binding.mbNextKeyboard)
        } else {
            binding.scMenu.scrollTo(0, binding.mbNextKeyboard.bottom)
        }
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.rlSelectKeyboard.setOnClickListener(this)
        binding.mbNextKeyboard.setOnClickListener(this)
        // Each check change writes at once, mapping the light button to "3" and the dark button to
        // "4", the same values initializeView reads back.
        binding.rgThemeSelect.setOnCheckedChangeListener { _, checkedId ->
            val sharedP = PreferenceManager.getDefaultSharedPreferences(mContext)
            if (checkedId == R.id.rb_light_theme) {
                sharedP.edit().putString("pref_keyboard_theme_20140509", "3").apply()
            }
            if (checkedId == R.id.rb_dark_theme) {
                sharedP.edit().putString("pref_keyboard_theme_20140509", "4").apply()
            }
        }
    }

    private fun initializeView() {
        (activity as MainActivity).supportActionBar?.title = getString(R.string.select_theme)
        // An unset preference defaults to "3", so a first visit starts on light.
        var theme = sharedPreferences?.getString("pref_keyboard_theme_20140509", "3")
        // Any stored value other than "3" or "4" is overwritten with "3", so only those two values
        // stay in preferences, and light is checked.
        if (theme != "3" && theme != "4") {
            sharedPreferences?.edit()?.putString("pref_keyboard_theme_20140509", "3")?.apply()
            theme = "3"
        }
        if (theme == "3") {
            binding.rbLightTheme.isChecked = true
        }
        if (theme == "4") {
            binding.rbDarkTheme.isChecked = true
        }
    }

    private fun moveToSoundAndVibrationSettingsScreen() {
        val navDirection =
            KeyboardThemeSelectFragmentDirections.actionKeyboardThemeFragmentToSoundAndVibrationSettingsFragment()
        // If the activity holds no interstitial, the else branch navigates straight away.
        val adThemeScreen = (mActivity as MainActivity).getThemeScreenInterstitialAd()
        if (adThemeScreen != null) {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNextKeyboard.isEnabled = false
            if (mContext.isNetworkConnected()) {
                (mActivity as MainActivity).setAdLoadingUi(true)
            }
            // For the 500 ms before show(), the activity's loading UI is on, but only when the
            // network is connected.
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected()) {
                    (mActivity as MainActivity).setAdLoadingUi(false)
                }
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                adThemeScreen.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        (mActivity as MainActivity).setThemeScreenInterstitialAdToNull()
                        findNavController().navigate(navDirection)
                    }

                    // If the ad can't show, the user still reaches the next screen.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        findNavController().navigate(navDirection)

                    }
                }
                adThemeScreen.show(mActivity)
            }, 500)
        } else {
            findNavController().navigate(navDirection)

        }
    }

    /**
     * A null view or an unknown id matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_enable_keyboard -> {
                val navDirection =
                    KeyboardThemeSelectFragmentDirections.actionKeyboardThemeFragmentToKeyboardEnableFragment()
                findNavController().navigate(navDirection)
            }
            R.id.rl_select_keyboard -> {
                val navDirection =
                    KeyboardThemeSelectFragmentDirections.actionKeyboardThemeFragmentToKeyboardSelectionFragment()
                findNavController().navigate(navDirection)
            }
            R.id.mb_next_keyboard -> {
                moveToSoundAndVibrationSettingsScreen()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The flag is read again here because onResume also runs after returning from another
        // screen, and the load has to restart each time.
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
        // Runs only when native ads are enabled; the handler callbacks are also removed in
        // onPause.
        if (isNativeEnabled) {
            destroyAds()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws if the host is not MainActivity, and the other casts in this fragment
        // depend on it.
        mActivity = context as MainActivity
    }

    /**
     * Only sets up the placeholder state. The actual load is posted by startAdsCall in onResume.
     */
    private fun initializeNativeAd() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                // When online, any ad still held is destroyed here. The next load then fills the
                // view again.
                nativeAd?.destroy()
                nativeAd = null
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    // Loads the native ad when online, otherwise retries after 10 seconds.
    private fun updateUIAds() {
        if (mContext.isNetworkConnected()) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            // Removing before posting keeps at most one retry queued, so repeated offline checks
            // never stack up parallel timers.
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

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
        // Posting with a zero delay runs updateUIAds on the next main-loop pass, and the earlier
        // removal drops any pending retry first.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd?.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        // A new loader is built on every call, so isLoading below refers only to this fresh
        // loader.
        val nativeAdUnit = getString(R.string.admob_native)
        val adLoader = AdLoader.Builder(mContext, nativeAdUnit).forNativeAd {
            // A load that ends after the fragment is destroyed has nowhere to show its ad.
            if (!isAdded) {
                it.destroy()
                return@forNativeAd
            }
            // A previously held ad is destroyed before the new one takes its place in nativeAd.
            nativeAd?.destroy()
            nativeAd = it
            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE
            com.android.inputmethod.latin.util.populateNativeAdView(it, binding.llNativeAd.adView)

        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e(LOG_TAG, adError.toString())
                // On failure the shimmer and divider are hidden, and no retry is scheduled from
                // here.
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
            }
        }).build()
        if (!adLoader.isLoading) {
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    companion object {
        private const val LOG_TAG = "KeyboardThemeSelectFragment"
    }

}
