package com.android.inputmethod.latin.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.inputmethod.latin.activity.BranchingActivity
import com.android.inputmethod.latin.util.BranchingAppOpenAdManager
import com.android.inputmethod.latin.util.Constants
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class MainApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    // The activity in front, where the app-open ad is shown on return to the app.
    private var currentActivity: Activity? = null
    private var appOpenAdManager: BranchingAppOpenAdManager? = null

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        /**
         * False while the app itself has sent the user elsewhere (system settings, the recognizer,
         * an interstitial) or was opened from the keyboard; no app-open ad is tried meanwhile.
         */
        @JvmField
        var shouldShowAppOpenAd = true

        @JvmStatic
        fun setShouldShowAppOpenAd(value: Boolean) {
            shouldShowAppOpenAd = value
        }
    }

    override fun onCreate() {
        super<Application>.onCreate()
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // In-app defaults: every ad switch on, and an interstitial every third translation.
        firebaseRemoteConfig.setDefaultsAsync(
            mapOf<String, Any>(
                Constants.SAT_INT_COUNT to 3L,
                Constants.SELECT_KEYBOARD_INT to true,
                Constants.SPLASH_APP_OPEN to true,
                Constants.ON_RESUME_APP_OPEN to true,
                Constants.SPLASH_NATIVE to true,
                Constants.ENABLE_KEYBOARD_INT to true,
                Constants.ENABLE_KEYBOARD_NATIVE to true,
                Constants.SELECT_KEYBOARD_NATIVE to true,
                Constants.TEST_KEYBOARD_INT to true,
                Constants.TEST_KEYBOARD_NATIVE to true,
                Constants.SELECT_THEME_INT to true,
                Constants.SELECT_THEME_NATIVE to true,
                Constants.SETTINGS_SCREEN_INT to true,
                Constants.SOUND_AND_VIBRATION_INT to true,
                Constants.SOUND_AND_VIBRATION_NATIVE to true,
                Constants.FINAL_SCREEN_INT to true,
                Constants.FINAL_SCREEN_NATIVE to true,
                Constants.SAT_INFLOW_INT to true,
                Constants.SAT_KEYBOARD_INT to true,
                Constants.SAT_FINAL_SCREEN_INT to true,
                Constants.EXIT_DIALOGUE_INT to true
            )
        )
        // Fetched values take effect from the next read; a failed fetch leaves the defaults.
        firebaseRemoteConfig.fetchAndActivate()

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The app came to the foreground. The first time resume_AppOpen is on, the manager is made and
     * starts loading; the splash shows its own app-open ad, so it is skipped here.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!firebaseRemoteConfig.getBoolean(Constants.ON_RESUME_APP_OPEN)) return
        val manager = appOpenAdManager ?: BranchingAppOpenAdManager(this).also { appOpenAdManager = it }
        val activity = currentActivity
        if (shouldShowAppOpenAd && activity != null && activity !is BranchingActivity) {
            manager.showAdIfAvailable(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
