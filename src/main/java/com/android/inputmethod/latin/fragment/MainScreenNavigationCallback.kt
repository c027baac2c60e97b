/*
 * Navigates the SpeakAndTranslateFragment to the given destination once an interstitial ad either
 * shows or fails to show, so the user moves on in both cases. Only a successful show also clears
 * the main-screen interstitial held by MainActivity.
 */
package com.android.inputmethod.latin.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.android.inputmethod.latin.activity.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class MainScreenNavigationCallback(private val fragment: SpeakAndTranslateFragment, private val action: NavDirections) :
    FullScreenContentCallback() {
    /**
     * The activity must be a MainActivity; any other type fails the cast.
     */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        (fragment.mActivity as MainActivity).setMainScreenInterstitialAdToNull()
        fragment.findNavController()
            .navigate(action)
    }

    /**
     * On failure the MainActivity ad reference is left as it is.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        fragment.findNavController()
            .navigate(action)
    }
}
