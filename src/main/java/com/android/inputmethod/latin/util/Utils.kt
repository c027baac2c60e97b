/*
 * Small helpers used across the app's screens. They check whether this keyboard is enabled and
 * chosen as the current input method and whether a network is up. They also fill and hide a native
 * ad, check the device version, set up the window and transitions, copy and share text, and hide
 * the soft keyboard. The functions are independent and keep no state, and the transition property
 * builds a new object on every read.
 */
package com.android.inputmethod.latin.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.transition.Fade
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Asks the uncached utility whether this input method is in the enabled list, passing it the
 * system InputMethodManager.
 */
fun isInputMethodEnabled(context: Context): Boolean =
    UncachedInputMethodManagerUtils.isThisImeEnabled(
        context,
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    )

// The current input method is stored as a flattened component name, e.g. "pkg/.Service".
fun isInputMethodSelected(context: Context): Boolean {
    // When no value is stored, the function returns false at once.
    val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        ?: return false
    // A string that does not parse gives null, and another package's input method gives a
    // different name, so both cases return false.
    return ComponentName.unflattenFromString(id)?.packageName == context.packageName
}

@Suppress("DEPRECATION")
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null, and the comparison with true turns that
    // into false.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun hideNativeAd(shimmer: ShimmerFrameLayout, container: View) {
    // Stops the shimmer animation, then hides both the placeholder and the ad container.
    shimmer.stopShimmer()
    shimmer.visibility = View.GONE
    container.visibility = View.GONE
}

// Registers the ad's views with the NativeAdView, fills them from the ad and hands the ad over last.
fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    val headline = adView.findViewById<TextView>(R.id.tv_ad_headline)
    val advertiser = adView.findViewById<TextView>(R.id.tv_ad_advertiser)
    val store = adView.findViewById<TextView>(R.id.ad_store)
    val price = adView.findViewById<TextView>(R.id.ad_price)
    val stars = adView.findViewById<RatingBar>(R.id.ad_stars)
    val callToAction = adView.findViewById<Button>(R.id.mb_ad_call_to_action)
    val icon = adView.findViewById<ImageView>(R.id.iv_ad_icon)
    adView.setHeadlineView(headline)
    adView.setAdvertiserView(advertiser)
    adView.setStoreView(store)
    adView.setPriceView(price)
    adView.setStarRatingView(stars)
    adView.setCallToActionView(callToAction)
    adView.setIconView(icon)
    adView.setMediaView(adView.findViewById(R.id.ad_media))
    headline.text = nativeAd.headline
    advertiser.text = nativeAd.advertiser
    store.text = nativeAd.store
    price.text = nativeAd.price
    // A missing star rating shows as zero stars, and a missing icon clears the image.
    stars.rating = nativeAd.starRating?.toFloat() ?: 0f
    callToAction.text = nativeAd.callToAction
    icon.setImageDrawable(nativeAd.icon?.drawable)
    adView.setNativeAd(nativeAd)
}

// MIUI names its version in this system property, e.g. "V11".
fun isDeviceRunningMIUI11(): Boolean =
    Class.forName("android.os.SystemProperties")
        .getMethod("get", String::class.java)
        .invoke(null, "ro.miui.ui.version.name") == "V11"

@Suppress("DEPRECATION")
fun setFullscreen(window: Window) {
    // Passing the same value as flag and mask sets only the fullscreen bit and leaves the other
    // window flags as they were.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

// A new instance each time: every fragment gets its own enter and exit transition.
val transition: Any
    get() = Fade()

fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
}

fun shareDetail(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser is started without a new-task flag, so the context should be an activity.
    context.startActivity(Intent.createChooser(intent, "Share via"))
}

fun dismissKeyboard(context: Context, activity: Activity) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, the decor view still supplies a window token, so the hide call
    // always has a window to act on.
    val view = activity.currentFocus ?: activity.window.decorView
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
