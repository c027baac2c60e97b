/*
 * Shows a settings screen where the user switches key sound and key vibration, stored as the
 * "sound_on" and "vibrate_on" booleans in the default shared preferences, and moves on to the
 * keyboard enable, selection, theme and test screens. Remote config flags read in onCreate decide
 * whether a native ad appears and which interstitial the host activity preloads. The native ad
 * runs as a cycle on adsHandler: onResume calls startAdsCall, which posts sendUpdatesAdsToUI, and
 * updateUIAds either loads a fresh ad or, while offline, posts itself again every 10 seconds until
 * onPause or onDestroy removes it. The next button may show an interstitial held by MainActivity
 * before it opens the test keyboard screen.
 */
package com.android.inputmethod.latin.fragment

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
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentSoundAndVibrationSettingsBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.populateNativeAdView
import com.android.inputmethod.latin.util.transition
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import android.app.Activity

class SoundAndVibrationSettingsFragment : Fragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Assigned in onCreateView; the ad callbacks and the delayed runnables reach the views through
     * it as well.
     */
    private lateinit var binding: FragmentSoundAndVibrationSettingsBinding

    /**
     * The native ad being displayed; before a new ad is stored, the old one is destroyed.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Both are set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can
     * read them.
     */
    private lateinit var mActivity: Activity
    private lateinit var mContext: Context

    /**
     * Carries only sendUpdatesAdsToUI, so removeCallbacks on this handler cancels any pending ad
     * refresh or offline retry.
     */
    private val adsHandler = Handler(Looper.getMainLooper())


    //Remote Config
    private var isNativeEnabled: Boolean = false
    /**
     * When true and this is the first run, the activity preloads the translator screen
     * interstitial instead of the main screen one.
     */
    private var isTranslatorScreenInterstitialEnabled: Boolean = false
    private var isFinalScreenInterstitialEnabled: Boolean = false


    /**
     * Posted with no delay by startAdsCall and with a 10000 ms delay by updateUIAds when there is
     * no network.
     */
    private val sendUpdatesAdsToUI: Runnable = Runnable {
        updateUIAds()
    }

    private var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Remote Config
        isNativeEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SOUND_AND_VIBRATION_NATIVE)
        // All three flags are read once per fragment creation; a changed remote value takes effect
        // only when the fragment is created again.
        isTranslatorScreenInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SAT_INFLOW_INT)
        isFinalScreenInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.FINAL_SCREEN_INT)
        // Stays null only if onCreate has not run; the switch handlers use safe calls on it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)

        enterTransition = transition
        exitTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoundAndVibrationSettingsBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()

        if (isNativeEnabled)
            initializeNativeAd()
        else
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)

        // Only one interstitial is requested: with both flags true on a first run, only the
        // translator one loads; with both false, nothing loads.
        if (isTranslatorScreenInterstitialEnabled && KeyboardPreferences(mContext).firstRun) {
            (mActivity as MainActivity).loadTranslatorScreenInterstitialAd()
        } else if (isFinalScreenInterstitialEnabled)
            (mActivity as MainActivity).loadMainScreenInterstitialAd()

        // On API 29 and above the scroll view brings the next button into view; older versions
        // scroll to the button's bottom coordinate instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            binding.scMenu.scrollToDescendant(binding.mbNextKeyboard)
        else
            binding.scMenu.scrollTo(0, binding.mbNextKeyboard.bottom)

        // Listeners are attached after initializeView sets the switches, so restoring the saved
        // states does not write them back through onCheckedChanged.
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.rlSelectKeyboard.setOnClickListener(this)
        binding.rlSelectTheme.setOnClickListener(this)
        binding.swKeySound.setOnCheckedChangeListener(this)
        binding.swKeyVibrate.setOnCheckedChangeListener(this)
        binding.mbNextKeyboard.setOnClickListener(this)
    }

    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.title = getString(R.string.sound_and_vibration_settings)
        // A missing key falls back to the default from resources; the !! relies on onCreate having
        // set sharedPreferences.
        binding.swKeySound.isChecked = sharedPreferences?.getBoolean("sound_on", resources.getBoolean(R.bool.config_default_sound_enabled))!!
        binding.swKeyVibrate.isChecked = sharedPreferences?.getBoolean("vibrate_on", resources.getBoolean(R.bool.config_default_vibration_enabled))!!
    }

    private fun moveToTestKeyboardScreen() {
        val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToTestKeyboardFragment()
        // A null ad means no interstitial is ready, and the else branch navigates at once.
        val interstitialAd = (mActivity as MainActivity).getSoundAndVibrationSettingsScreenInterstitialAd()
        if (interstitialAd != null) {
            // Taken once: a second tap before the delayed show would show the ad twice.
            binding.mbNextKeyboard.isEnabled = false
            if (mContext.isNetworkConnected())
                (mActivity as MainActivity).setAdLoadingUi(true)

            // The ad is shown 500 ms later; the loading UI is switched on and off only when a
            // network is present.
            Handler(Looper.getMainLooper()).postDelayed({
                if (mContext.isNetworkConnected())
                    (mActivity as MainActivity).setAdLoadingUi(false)
                // Nothing is shown once the user has left this screen during the delay.
                if (!isAdded) return@postDelayed
                interstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // The activity's reference is cleared once the ad is on screen, and
                        // navigation happens behind the full screen ad.
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            (mActivity as MainActivity).setSoundAndVibrationSettingsScreenInterstitialAdToNull()
                            findNavController().navigate(action)
                        }

                        // A failed show still moves the user on, so the button never leaves them
                        // stuck on this screen.
                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            super.onAdFailedToShowFullScreenContent(error)
                            findNavController().navigate(action)
                        }
                    }
                interstitialAd.show(mActivity)
            }, 500)
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * Only the two switches register this listener, so any button other than the sound switch is
     * treated as the vibrate switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == binding.swKeySound.id) {
            sharedPreferences?.edit()?.putBoolean("sound_on", isChecked)?.apply()
        } else {
            sharedPreferences?.edit()?.putBoolean("vibrate_on", isChecked)?.apply()
        }
    }

    /**
     * The ids match the four views that register this listener; each row opens its own destination
     * and the next button may go through an interstitial first.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_enable_keyboard -> {
                val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToKeyboardEnableFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_keyboard -> {
                val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToKeyboardSelectionFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_theme -> {
                val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToKeyboardThemeFragment()
                findNavController().navigate(action)
            }
            R.id.mb_next_keyboard -> {
                moveToTestKeyboardScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the ad cycle, and the posted runnable destroys any ad already held
        // and loads a new one.
        if (isNativeEnabled)
            startAdsCall()
    }

    override fun onPause() {
        super.onPause()
        // Stops the offline retry while the screen is away; onResume starts the ads call again.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the pending ad refresh so it does not run after the fragment is gone
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        if (isNativeEnabled)
            // Releases the held native ad; a load that finishes later is destroyed by the isAdded
            // check in loadMainNativeAd.
            destroyAds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be a MainActivity; any other host makes this cast throw.
        mActivity = context as MainActivity
    }

    /**
     * Prepares the ad area only: online with no ad it shows the shimmer placeholder, online with
     * an old ad it destroys that ad, and offline it hides both placeholder and ad layout. Loading
     * begins later through onResume.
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
     * Online, the held ad is dropped and a new load starts; offline, the runnable is queued again,
     * so going offline at time t retries at t plus 10 s, t plus 20 s, and so on.
     */
    private fun updateUIAds() {
        if (mContext.isNetworkConnected()) {
            nativeAd?.let {
                it.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            // Removing first keeps at most one copy of the runnable queued.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    /**
     * Sets the visible state for the current network and held ad, then queues an immediate
     * updateUIAds, which does the loading.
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
        // The earlier removeCallbacks keeps repeated resumes from queuing duplicate refreshes.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    private fun destroyAds() {
        nativeAd?.let {
            it.destroy()
            nativeAd = null
        }
    }

    /**
     * Builds a loader for the native ad unit from resources; success fills the ad view and swaps
     * the placeholder for it, failure logs the error and hides the placeholder and divider.
     */
    private fun loadMainNativeAd() {
        val adUnitId = getString(R.string.admob_native)
        val builder = AdLoader.Builder(mContext, adUnitId)
        builder.forNativeAd { ad: NativeAd ->
            // A load that ends after the fragment is destroyed has nowhere to show its ad.
            if (!isAdded) {
                ad.destroy()
                return@forNativeAd
            }
            // Destroys any ad that arrived since updateUIAds cleared the field, so only one ad is
            // kept.
            nativeAd?.destroy()
            nativeAd = ad

            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE

            val adView = binding.llNativeAd.adView
            // The !! is safe here because nativeAd was assigned two statements above on the same
            // thread.
            populateNativeAdView(nativeAd!!, adView)
        }
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e(TAG, adError.toString())
                // The ad layout's visibility is left unchanged here, so a layout made visible
                // earlier by startAdsCall stays visible.
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
            }
        }).build()
        if (!adLoader.isLoading) adLoader.loadAd(AdRequest.Builder().build())
    }

    companion object {
        /**
         * Tag for the ad load failure log.
         */
        private const val TAG = "SoundAndVibrationSettingsFragment"
    }
}
