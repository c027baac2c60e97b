/*
 * Runs the keyboard app's main screen: a set of cards that open speak-and-translate, settings, the
 * privacy policy, a store dialog, a share sheet and an about dialog, plus a native ad banner.
 * Remote config flags read in onCreate decide whether the native ad and the two interstitial paths
 * run at all. The speak-and-translate and settings cards check MainActivity.showAd. When it is
 * true and the matching flag is on, the card loads an interstitial, shows it 500 ms later, clears
 * showAd, and opens the destination once the ad closes. The native ad refresh is a single runnable
 * on adsHandler: onResume posts it, onPause removes it, and onDestroy destroys the ad.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.activity.PrivacyPolicyActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardMainBinding
import com.android.inputmethod.latin.settings.SettingsActivity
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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Every card registered in onViewCreated uses this fragment as its click listener, so a single
 * onClick handles them all by view id.
 */
class KeyboardMainFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Used as the tag for Log.e when the native ad fails to load.
         */
        val LOG_TAG: String = KeyboardMainFragment::class.java.simpleName
        /**
         * Analytics event name, logged in openSpeakAndTranslate with TRACE_LOG as the
         * "event_status" parameter.
         */
        private const val EVENT_LOG = "main_screen_to_speak_and_translate"
        private const val TRACE_LOG = "from_main_screen"
    }

    /**
     * Assigned in onAttach from the same context as mContext, cast to MainActivity. Reading it
     * before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: Activity
    lateinit var mContext: Context
    /**
     * Created in onCreateView. The native ad code and the callbacks reach every view through it.
     */
    private lateinit var binding: FragmentKeyboardMainBinding
    /**
     * These three flags are read once in onCreate and keep their values for the fragment's
     * lifetime.
     */
    private var isNativeEnabled = false
    private var isSettingsScreenInterstitialEnabled = false
    private var isTranslatorScreenInterstitialEnabled = false

    /**
     * The native ad on screen. Any earlier ad is destroyed before this field is replaced or
     * cleared.
     */
    private var nativeAd: NativeAd? = null
    /**
     * The dialog references are kept so onDestroy can dismiss any dialog still showing.
     */
    private var goToStoreDialog: AlertDialog? = null
    private var aboutUsDialog: AlertDialog? = null

    /**
     * Used only by the native ad refresh. The interstitial delays post to their own Handler
     * instances, so removeCallbacks here never cancels them.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance, so removeCallbacks(sendUpdatesAdsToUI) matches exactly what was
     * posted.
     */
    private val sendUpdatesAdsToUI = Runnable { this.updateUIAds() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onAttach runs before onCreate, so mActivity is already set when the remote config lines
        // below read it.
        super.onCreate(savedInstanceState)
        // Read the ad switches from remote config.
        isNativeEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.FINAL_SCREEN_NATIVE)
        isSettingsScreenInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SETTINGS_SCREEN_INT)
        isTranslatorScreenInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SAT_FINAL_SCREEN_INT)

        // The same transition object is used when entering and when leaving this screen.
        enterTransition = transition
        exitTransition = transition
    }
    ////////////////////////////////////////// Settings Interstitial Ad //////////////////////////////////////////
    var settingsInterstitialAd: InterstitialAd? = null


    private fun loadSettingsInterstitialAd() {
        // Load the settings screen interstitial ad.
        if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(true)
        val adRequest = AdRequest.Builder().build()
        // The ad is requested only when the card is tapped, not loaded ahead of time. A successful
        // load goes straight to showInterstitialAdForSettings.
        InterstitialAd.load(mContext, getString(R.string.admob_interstitial_settings), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(false)
                settingsInterstitialAd = null
                // This opens settings directly rather than through moveToSettings, so showAd keeps
                // its current value. Nothing opens once the user has left this screen.
                if (isAdded) startActivity(Intent(mContext, SettingsActivity::class.java))
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                // The ad is stored before the delayed show so the posted block can reach it
                // through the field.
                settingsInterstitialAd = interstitialAd
                showInterstitialAdForSettings()
            }
        })
    }

    private fun showInterstitialAdForSettings() {
        // Show the settings screen interstitial ad after a short delay, once the loading UI is hidden.
        Handler(Looper.getMainLooper()).postDelayed({
            if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(false)
            // The callback is set before show() is called, so both a normal dismissal and a failed
            // show end in moveToSettings, which also sets showAd back to true.
            settingsInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    settingsInterstitialAd = null
                    moveToSettings()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    settingsInterstitialAd = null
                    moveToSettings()
                }
            }
            settingsInterstitialAd?.show(mActivity)
            // showAd is cleared right after show() is requested, so the next gated tap skips the
            // ad until something sets the flag back to true.
            MainActivity.showAd = false
        }, 500) // 500 milliseconds delay
    }
    ////////////////////////////////////////// End Settings Interstitial Ad //////////////////////////////////////////


    ////////////////////////////////////////// Speak And Translate Interstitial Ad //////////////////////////////////////////
    var speakAndTranslateInterstitialAd: InterstitialAd? = null


    private fun loadSpeakAndTranslateInterstitialAd() {
        // Load the speak_and_translate screen interstitial ad.
        if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(true)
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(mContext, getString(R.string.admob_interstitial_speak_and_translate), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(false)
                speakAndTranslateInterstitialAd = null
                // A load failure opens the destination through openSpeakAndTranslate, which
                // returns early if the fragment is detached. showAd stays at its current value, so
                // the next tap tries the ad again.
                openSpeakAndTranslate()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                speakAndTranslateInterstitialAd = interstitialAd
                showInterstitialAdForSpeakAndTranslate()
            }
        })
    }

    private fun showInterstitialAdForSpeakAndTranslate() {
        // Show the speak_and_translate screen interstitial ad after a short delay, once the loading UI is hidden.
        Handler(Looper.getMainLooper()).postDelayed({
            if (mContext.isNetworkConnected()) (mActivity as MainActivity).setAdLoadingUi(false)
            // Both outcomes open speak-and-translate. showAd is left false by the line after
            // show(), so the next tap on this card opens it directly and sets showAd to true
            // again.
            speakAndTranslateInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    speakAndTranslateInterstitialAd = null
                    openSpeakAndTranslate()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    speakAndTranslateInterstitialAd = null
                    openSpeakAndTranslate()
                }
            }
            speakAndTranslateInterstitialAd?.show(mActivity)
            MainActivity.showAd = false
        }, 500) // 500 milliseconds delay
    }

    ////////////////////////////////////////// Normal Fragment Code //////////////////////////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without the container, and its root becomes the fragment's view.
        binding = FragmentKeyboardMainBinding.inflate(inflater)
        // Lets data-bound views in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()

        // With native ads enabled, only the shimmer placeholder is prepared here. The actual load
        // starts from onResume through startAdsCall.
        if (isNativeEnabled) {
            initializeNativeAd()
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }

        (mActivity as MainActivity).getKeyboardPreferences().setFirstRun(false)

        // Clicks from these cards all go to onClick below.
        binding.mcvSpeakAndTranslate.setOnClickListener(this)
        binding.mcvSettings.setOnClickListener(this)
        binding.mcvPrivacyPolicy.setOnClickListener(this)
        binding.mcvStore.setOnClickListener(this)
        binding.mcvManageSubscription.setOnClickListener(this)
        binding.mcvShareApp.setOnClickListener(this)
        binding.mcvAboutUs.setOnClickListener(this)
    }

    private fun initializeView() {
        // Set the activity title for this screen.
        (this.activity as MainActivity).supportActionBar?.title = this.getString(R.string.all_set)
    }

    override fun onClick(v: View) {
        // Before dispatching, onClick marks on MainActivity that the user acted on this screen.
        if (activity != null) {
            (activity as MainActivity).isActionPerformed = true
        }

        when (v.id) {
            R.id.mcv_speak_and_translate -> {
                // Example: showAd true and the flag on leads to an ad load. The ad path sets
                // showAd false, so the next tap takes the else branch, which opens directly and
                // sets showAd true. The ad therefore appears on every second tap.
                if (MainActivity.showAd && isTranslatorScreenInterstitialEnabled) {
                    loadSpeakAndTranslateInterstitialAd()
                } else {
                    openSpeakAndTranslate()
                    MainActivity.showAd = true
                }
            }

            R.id.mcv_settings -> {
                if (MainActivity.showAd && isSettingsScreenInterstitialEnabled) {
                    loadSettingsInterstitialAd()
                } else {
                    // moveToSettings also sets showAd to true, so a direct open never blocks the
                    // next ad.
                    moveToSettings()
                }
            }

            R.id.mcv_privacy_policy -> {
                // The ungated cards set showAd to true, so the next tap on a gated card can show
                // its interstitial.
                MainActivity.showAd = true
                // The privacy policy screen opens only when the device is online. Otherwise a
                // toast asks the user to connect.
                if (mContext.isNetworkConnected()) {
                    startActivity(Intent(mContext, PrivacyPolicyActivity::class.java))
                } else {
                    Toast.makeText(mContext, "Please connect to an internet network before continuing...", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.mcv_store -> {
                MainActivity.showAd = true
                // The dialog is created and shown first, and then its button listeners are
                // attached. Both listeners use the stored reference to dismiss it.
                with(MaterialAlertDialogBuilder(mContext)) {
                    val view = layoutInflater.inflate(R.layout.layout_go_to_store, null)
                    setView(view)
                    val infinityApp = view.findViewById<MaterialButton>(R.id.mb_continue)
                    val dismiss = view.findViewById<MaterialButton>(R.id.mb_dismiss)
                    goToStoreDialog = create()
                    goToStoreDialog?.show()
                    infinityApp.setOnClickListener {
                        try {
                            // If no app can handle the market URI, startActivity throws
                            // ActivityNotFoundException and a toast appears instead. The dialog is
                            // dismissed in either case.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Developer")))
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(mContext, "No store app found on your device", Toast.LENGTH_SHORT).show()
                        }
                        goToStoreDialog?.dismiss()
                    }
                    dismiss.setOnClickListener {
                        goToStoreDialog?.dismiss()
                    }
                }
            }

            R.id.mcv_share_app -> {
                MainActivity.showAd = true
                shareApp()
            }

            R.id.mcv_about_us -> {
                MainActivity.showAd = true
                aboutUs()
            }
        }
    }

    /**
     * The destination reads "from_menu" to know it was opened from this screen. A late ad callback
     * that arrives after the user has left this screen opens nothing.
     */
    fun openSpeakAndTranslate() {
        if (!isAdded) return
        val bundle = Bundle()
        // The destination receives Constants.FROM_MENU set to true in its arguments.
        bundle.putBoolean(Constants.FROM_MENU, true)
        findNavController().navigate(R.id.action_keyboard_main_fragment_to_speak_and_translate_fragment, bundle)
        // The analytics event is logged only after navigation has been requested. The early return
        // above skips both.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val trace = Bundle()
        trace.putString("event_status", TRACE_LOG)
        firebaseAnalytics.logEvent(EVENT_LOG, trace)
    }

    private fun moveToSettings() {
        // Move to settings activity, unless the user has left this screen meanwhile.
        if (isAdded) startActivity(Intent(mContext, SettingsActivity::class.java))
        // showAd is reset even when the fragment is detached and no activity was started.
        MainActivity.showAd = true
    }

    private fun aboutUs() {
        // Show the about us dialog with the app version.
        with(MaterialAlertDialogBuilder(mContext)) {
            val view = layoutInflater.inflate(R.layout.layout_about_us_dialog, null)
            setView(view)
            val version = view.findViewById<MaterialTextView>(R.id.tv_version)
            val dismiss = view.findViewById<MaterialButton>(R.id.mb_dismiss)

            // The version label is a fixed string here, not read from the package info.
            version.text = "Version: 3.1"

            aboutUsDialog = create()
            aboutUsDialog?.show()

            dismiss.setOnClickListener {
                aboutUsDialog?.dismiss()
            }
        }
    }

    private fun shareApp() {
        // Share the app's store link through a chooser.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.malayalam_translator_keyboard))
            // The store link uses the running package name, so it points at whichever package id
            // is installed.
            putExtra(Intent.EXTRA_TEXT, "${resources.getString(R.string.share_message)}https://play.google.com/store/apps/details?id=${mContext.packageName}")
        }
        // The chooser lets the user pick the app that receives the text and subject.
        startActivity(Intent.createChooser(sendIntent, "Share via"))
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen posts the refresh runnable again, which loads a fresh native
        // ad when online.
        if (isNativeEnabled) startAdsCall()
    }

    override fun onPause() {
        super.onPause()
        // Stops the offline retry while the screen is away; onResume starts the ads call again.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    override fun onDestroy() {
        super.onDestroy()
        // destroyAds frees the ad and removes the pending refresh. The dialogs are dismissed only
        // if they are still visible.
        if (isNativeEnabled) destroyAds()
        goToStoreDialog?.let { if (it.isShowing) it.dismiss() }
        aboutUsDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Attaching this fragment to any activity that is not a MainActivity fails here with
        // ClassCastException.
        mActivity = context as MainActivity
    }


    ////////////////////////////////////////// Native Ad Call //////////////////////////////////////////

    private fun initializeNativeAd() {
        // When online with no ad, the shimmer placeholder is shown. When online with an old ad,
        // that ad is destroyed so the next load replaces it. When offline, both the placeholder
        // and the ad view are hidden.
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

    private fun updateUIAds() {
        // When online, the old ad is destroyed and a fresh load starts; when offline, the
        // runnable reposts itself until a connection appears.
        if (mContext.isNetworkConnected()) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            // Each online pass loads a new ad and does not repost itself, so refreshes happen once
            // per startAdsCall rather than on a timer.
            loadMainNativeAd()
        } else {
            // Retry every 10 seconds while there is no internet connection.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    private fun startAdsCall() {
        // Prepare the native ad container and start loading the native ad.
        if (mContext.isNetworkConnected()) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                // An ad that is already loaded stays visible until the load started by the
                // runnable replaces it.
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            // The divider is hidden together with the ad while offline. loadMainNativeAd shows it
            // again on success.
            binding.vDivider.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }

        // Start the ads call update runnable here
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        // A zero delay runs updateUIAds on a later pass of the main loop, after onResume has
        // returned.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    private fun destroyAds() {
        // Destroy the native ad and stop the ad update calls.
        nativeAd?.destroy()
        nativeAd = null
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        val mainNativeAdId = getString(R.string.admob_native)
        // A new loader is built on each call. forNativeAd handles a successful load, and the
        // listener handles a failure.
        val mainNativeAdLoader = AdLoader.Builder(mContext, mainNativeAdId)
            .forNativeAd { ad: NativeAd ->
                // A load that ends after the fragment is destroyed has nowhere to show its ad.
                if (!isAdded) {
                    ad.destroy()
                    return@forNativeAd
                }
                // Show the ad.
                nativeAd?.destroy()
                // The previous ad is destroyed before the field takes the new one, so only one ad
                // is held at a time.
                nativeAd = ad
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                binding.vDivider.visibility = View.VISIBLE
                // Copies the ad's content into the ad view's fields.
                populateNativeAdView(ad, binding.llNativeAd.adView)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(LOG_TAG, loadAdError.toString())
                    // A failure removes the shimmer and the divider but leaves rlNativeAd at its
                    // current visibility.
                    binding.vDivider.visibility = View.GONE
                    binding.llNativeAd.slNativeAd.hideShimmer()
                    binding.llNativeAd.slNativeAd.visibility = View.GONE
                }
            }).build()

        if (!mainNativeAdLoader.isLoading) mainNativeAdLoader.loadAd(AdRequest.Builder().build())
    }

    ////////////////////////////////////////// End Native Ad Call //////////////////////////////////////////
}
