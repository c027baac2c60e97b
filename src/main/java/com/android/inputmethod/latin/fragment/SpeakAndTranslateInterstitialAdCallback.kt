/*
 * Follows the fragment's interstitial ad. Once the ad shows, the fragment's reference is dropped.
 * On dismissal, app-open ads are allowed again and a new interstitial is loaded. On a failed show,
 * only the app-open flag is reset.
 */
package com.android.inputmethod.latin.fragment

import com.android.inputmethod.latin.application.MainApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class SpeakAndTranslateInterstitialAdCallback(private val fragment: SpeakAndTranslateFragment) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        fragment.speakAndTranslateInterstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        MainApplication.setShouldShowAppOpenAd(true)
        fragment.loadSpeakAndTranslateInterstitialAd()
    }

    /**
     * No reload happens here, and the fragment keeps its reference because
     * onAdShowedFullScreenContent never ran.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        MainApplication.setShouldShowAppOpenAd(true)
    }
}
