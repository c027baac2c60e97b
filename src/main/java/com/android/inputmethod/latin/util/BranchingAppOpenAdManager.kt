package com.android.inputmethod.latin.util

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.application.MainApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

/**
 * Holds at most one app open ad. The ad is shown once and is treated as stale 4 hours after
 * loading.
 */
class BranchingAppOpenAdManager(context: Context) {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private var loadTime: Long = 0

    init {
        // The request starts during construction, so the context must already be able to resolve
        // string resources.
        loadAd(context)
    }

    /**
     * Request an ad.
     */
    private fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable) {
            return
        }
        // Set before the asynchronous load so a second call made while it is pending returns
        // early.
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, context.getString(R.string.admob_id_app_open),
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad The loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    // Wall-clock milliseconds. This is the reference point for the 4-hour expiry.
                    loadTime = Date().getTime()
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError The error returned.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    Log.e(LOG_TAG, "onAdFailedToLoad: " + loadAdError.message)
                }
            })
    }

    /**
     * Determine if the given amount of time has elapsed since an app open ad has been loaded.
     *
     * @param numHours The number of hours that is the limit to be considered as an elapsed time.
     * @return true if the given amount of time has elapsed since an app open ad has been loaded,
     * false otherwise.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // For example, an ad loaded 3 hours ago gives 10,800,000 < 14,400,000 (4 × 3,600,000), so
        // it is still fresh. A clock set backwards gives a negative difference, which also counts
        // as fresh.
        val dateDifference: Long = Date().getTime() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Check if an app open ad is available to show.
     *
     * @return true if an app open ad is available to show, false otherwise.
     */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

    // Public entry point for callers that need no completion callback; it passes a no-op listener.
    fun showAdIfAvailable(activity: Activity) {
        showAdIfAvailable(activity, object : MainApplication.OnShowAdCompleteListener {
            override fun onShowAdComplete() {}
        })
    }

    private fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: MainApplication.OnShowAdCompleteListener
    ) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            // Ignores calls while an ad is on screen, so shows never overlap.
            return
        }

        // If the app open ad is not available yet, invoke the callback.
        if (!isAdAvailable) {
            // The listener still fires when there is nothing to show, so callers always continue.
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // Both dismissal and failure drop the ad and clear isShowingAd before notifying the
        // listener, so a used ad is never shown again.
        appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            /**
             * Called when fullscreen content is dismissed.
             */
            override fun onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onShowAdComplete()
            }

            /**
             * Called when fullscreen content failed to show.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.message)
                onShowAdCompleteListener.onShowAdComplete()
            }

            /**
             * Called when fullscreen content is shown.
             */
            override fun onAdShowedFullScreenContent() {
            }
        })
        // Set before show() so a call that arrives before any callback is ignored.
        isShowingAd = true
        appOpenAd?.show(activity)
    }

    companion object {
        private val LOG_TAG: String = BranchingAppOpenAdManager::class.java.getSimpleName()
    }
}
