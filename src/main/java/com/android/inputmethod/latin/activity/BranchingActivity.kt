/*
 * Runs the entry screen that shows ads before opening MainActivity. onCreate reads three
 * remote-config flags that switch the native ad, the interstitial and the app open ad on or off,
 * then schedules two timers: the app open ad after 4500 ms and the Get Started button after 5500
 * ms. Tapping Get Started either shows a one-time permission dialog on some devices or waits 500
 * ms, starts MainActivity, shows any loaded interstitial and finishes. Native ad loading starts in
 * onResume by posting sendUpdatesAdsToUI on adsHandler; it retries every 10 s while offline and is
 * cancelled in onDestroy, and nativeAd holds the ad being shown.
 */
package com.android.inputmethod.latin.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.ActivityBranchingBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.util.BranchingAppOpenAdManager
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.isDeviceRunningMIUI11
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.populateNativeAdView
import com.android.inputmethod.latin.util.setFullscreen
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BranchingActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityBranchingBinding
    private lateinit var preferences: KeyboardPreferences
    /**
     * These flags are set once in onCreate, and every later method reads these copies. A
     * remote-config change while this screen is open therefore has no effect here.
     */
    private var isNativeEnabled: Boolean = false
    private var isInterstitialEnabled: Boolean = false
    private var isAppOpenAdEnabled: Boolean = false

    /**
     * This stays null until the load callback fills it, and it is set back to null if the load
     * fails. If the user taps before a load finishes, moveToMainActivity starts MainActivity
     * without an ad.
     */
    var interstitialAd: InterstitialAd? = null

    companion object {
        /**
         * Both values are milliseconds. The app open ad is tried at 4500 ms, which is 1000 ms
         * before the Get Started button replaces the progress bar at 5500 ms.
         */
        private const val SPLASH_TIME_OUT = 5500
        private const val APP_OPEN_AD_TIME_OUT = 4500
        private const val LOG_TAG = "BranchingActivity"
    }

    /**
     * sendUpdatesAdsToUI is only ever posted on this handler, so removeCallbacks on it cancels
     * every pending refresh. The other delayed steps use their own Handler instances.
     */
    private lateinit var adsHandler: Handler
    private lateinit var branchingAppOpenAdManager: BranchingAppOpenAdManager
    /**
     * The dialog is kept in a field so the Grant listener and onDestroy can dismiss the same
     * instance.
     */
    private var drawOnOtherAppsPermissionAlert: AlertDialog? = null

    // Periodically refreshes the native ad; reschedules itself while offline
    private val sendUpdatesAdsToUI = Runnable {
        updateUIAds()
    }

    /**
     * The native ad currently shown. A held ad is destroyed before this reference is replaced in
     * updateUIAds and in the load callback.
     */
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isNativeEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SPLASH_NATIVE)
        isInterstitialEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_INT)
        isAppOpenAdEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SPLASH_APP_OPEN)

        preferences = KeyboardPreferences(this)
        // The handler must exist before onResume, because startAdsCall posts to it there.
        adsHandler = Handler(mainLooper)

        setFullscreen(window)

        binding = ActivityBranchingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        when (isNativeEnabled) {
            true -> {
                initializeNativeAd()
            }
            else -> {
                // With native ads off, no load is ever started, because onResume and onDestroy
                // check the same flag.
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            }
        }

        when (isInterstitialEnabled) {
            true -> loadInterstitialAd()
            else -> {}
        }

        when (isAppOpenAdEnabled) {
            true -> {
                // The manager is created only when the flag is on. It is read only inside the
                // delayed lambda below, so the lateinit is never touched when the flag is off.
                branchingAppOpenAdManager = BranchingAppOpenAdManager(this)
                Handler(mainLooper).postDelayed(
                    { branchingAppOpenAdManager.showAdIfAvailable(this) },
                    APP_OPEN_AD_TIME_OUT.toLong()
                )
            }
            else -> {}
        }

        // The button stays hidden for 5500 ms, so onClick cannot run earlier than that.
        Handler(mainLooper).postDelayed({
            binding.pbContentLoading.visibility = View.GONE
            binding.mbGetStarted.visibility = View.VISIBLE
        }, SPLASH_TIME_OUT.toLong())

        binding.mbGetStarted.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mb_get_started -> {
                // The dialog needs both the vendor check and API level 23 (M) or higher. After the
                // preference is set, taps go straight to the interstitial. The dialog path does
                // not open MainActivity, so the user must tap Get Started again.
                when (isDeviceRunningMIUI11() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    true -> {
                        when (preferences.isXiaomiPopUpDisplayed()) {
                            false -> {
                                showDrawOnOtherAppsPermissionDialog()
                            }
                            else -> {
                                showInterstitialAdAndMoveToNext()
                            }
                        }
                    }
                    else -> {
                        showInterstitialAdAndMoveToNext()
                    }
                }
            }
        }
    }

    private fun showDrawOnOtherAppsPermissionDialog() {
        val alertDialogBuilder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(this)

        // The inflate call passes a null parent, and the builder attaches the view as the dialog
        // content.
        val drawOverOtherPermissionView: View =
            layoutInflater.inflate(
                R.layout.layout_display_pop_in_background_permission_dialog,
                null
            )
        alertDialogBuilder.setView(drawOverOtherPermissionView)

        val mbGrant: MaterialButton = drawOverOtherPermissionView.findViewById(R.id.mb_grant)

        drawOnOtherAppsPermissionAlert = alertDialogBuilder.create()
        // The listener is attached right after show on the main thread, before any tap on Grant
        // can be delivered.
        drawOnOtherAppsPermissionAlert!!.show()

        mbGrant.setOnClickListener {
            // Open the MIUI permission editor for this app
            try {
                // This is an explicit intent to a vendor permission screen, with this app's
                // package name passed as an extra.
                val intent =
                    Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("extra_pkgname", packageName)
                startActivity(intent)
            } catch (e: Exception) {
                Log.e(LOG_TAG, "${e.message}")
            }
            // The flag is set even if the launch failed, so the dialog is shown at most once per
            // successful Grant tap.
            preferences.setXiaomiPopUpDisplayed(true)
            drawOnOtherAppsPermissionAlert!!.dismiss()
        }
    }

    /**
     * MainActivity is started first. Then the interstitial, if one is loaded and enabled, is shown
     * using this activity. Finally this screen finishes, so Back does not return to it.
     */
    private fun moveToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        when (isInterstitialEnabled) {
            true -> {
                this.interstitialAd?.show(this)
            }
            else -> {}
        }
        this.finish()
    }

    /**
     * The native refresh restarts on every resume, including returns from the permission screen.
     */
    override fun onResume() {
        super.onResume()
        when (isNativeEnabled) {
            true -> {
                this.startAdsCall()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // An open dialog is dismissed here so it does not outlive its window.
        if (drawOnOtherAppsPermissionAlert != null && drawOnOtherAppsPermissionAlert!!.isShowing) drawOnOtherAppsPermissionAlert!!.dismiss()
        when (isNativeEnabled) {
            true -> {
                this.destroyAds()
            }
            else -> {}
        }
    }

    /**
     * The load is asynchronous. Its only effect is to set or clear interstitialAd through the
     * callback.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this, getString(R.string.admob_interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    this@BranchingActivity.interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    this@BranchingActivity.interstitialAd = interstitialAd
                }
            }
        )
    }

    private fun showInterstitialAdAndMoveToNext() {
        // Taken once: each further tap would start MainActivity and show the interstitial again.
        binding.mbGetStarted.isEnabled = false
        // The overlay is shown only when an interstitial could follow. The same condition is
        // checked again after the delay to hide it.
        when (isNetworkConnected() && isInterstitialEnabled) {
            true -> binding.rlAdLoading.visibility = View.VISIBLE
            else -> {}
        }
        Handler(mainLooper).postDelayed(
            {
                when (isNetworkConnected() && isInterstitialEnabled) {
                    true -> binding.rlAdLoading.visibility = View.GONE
                    else -> {}
                }
                // An empty callback replaces any earlier one, so showing or dismissing the ad
                // triggers no extra handling here.
                this@BranchingActivity.interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {}
                moveToMainActivity()
            },
            500
        )
    }

    /**
     * This only prepares the views and starts no load. Online with no ad held, it starts the
     * shimmer. Online with an ad held, it drops the reference. Offline, it hides both the shimmer
     * and the ad container.
     */
    private fun initializeNativeAd() {
        when (isNetworkConnected()) {
            true -> {
                when (nativeAd == null) {
                    true -> {
                        binding.llNativeAd.slNativeAd.startShimmer()
                        binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
                    }
                    else -> nativeAd = null
                }
            }

            else -> {
                binding.llNativeAd.slNativeAd.stopShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.GONE
            }
        }
    }

    /**
     * When online, it destroys the current ad and starts a fresh load. When offline, it reposts
     * itself in 10000 ms, removing any pending copy first so only one is queued. For example, if
     * the device is offline at resume, it checks at 10 s, then 20 s, and so on. The first online
     * check loads once and posts nothing more.
     */
    private fun updateUIAds() {
        when (isNetworkConnected()) {
            true -> {
                when (nativeAd != null) {
                    true -> {
                        nativeAd!!.destroy()
                        nativeAd = null
                    }
                    else -> {}
                }
                loadMainNativeAd()
            }

            else -> {
                adsHandler.removeCallbacks(sendUpdatesAdsToUI)
                adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
            }
        }
    }

    /**
     * This sets the views for the current network state, then queues one immediate refresh.
     * removeCallbacks first keeps repeated resumes from stacking refreshes.
     */
    private fun startAdsCall() {
        when (isNetworkConnected()) {
            true -> {
                when (nativeAd == null) {
                    true -> {
                        binding.llNativeAd.slNativeAd.startShimmer()
                        binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
                    }

                    else -> binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                }
            }

            else -> {
                binding.llNativeAd.slNativeAd.stopShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.GONE
            }
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * This is called only from onDestroy when native ads are enabled. It releases the held ad,
     * clears the reference and ends the offline retry.
     */
    private fun destroyAds() {
        when (nativeAd != null) {
            true -> {
                nativeAd!!.destroy()
                nativeAd = null
            }
            else -> {}
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        // A new loader is built on every call, with the ad unit from resources.
        val builder = AdLoader.Builder(this, getString(R.string.admob_native))

        builder.forNativeAd { ad: NativeAd ->
            // A load that ends after this activity is destroyed has nowhere to show its ad.
            if (isDestroyed) {
                ad.destroy()
                return@forNativeAd
            }
            // The previous ad is released before the new one takes its place, so at most one
            // native ad is held.
            when (nativeAd != null) {
                true -> {
                    nativeAd!!.destroy()
                }
                else -> {}
            }
            nativeAd = ad
            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE
            val adView: NativeAdView = binding.llNativeAd.adView
            // The views are made visible before they are filled, and the shimmer is hidden so the
            // filled ad shows in its place.
            populateNativeAdView(nativeAd!!, adView)
        }

        val adLoader = builder
            .withAdListener(object : AdListener() {
                // A failed load schedules no retry. The native area stays empty until the next
                // resume calls startAdsCall.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(LOG_TAG, loadAdError.toString())
                    binding.vDivider.visibility = View.GONE
                    binding.llNativeAd.slNativeAd.hideShimmer()
                    binding.llNativeAd.slNativeAd.visibility = View.GONE
                }
            })
            .build()

        // A request is sent only if this loader does not report a load already in progress.
        when (!adLoader.isLoading) {
            true -> {
                val adRequest = AdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            }
            else -> {}
        }
    }
}
