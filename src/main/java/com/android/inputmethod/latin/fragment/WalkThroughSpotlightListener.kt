/*
 * Spotlight walkthrough listener whose start and end callbacks both do nothing.
 */
package com.android.inputmethod.latin.fragment

import com.takusemba.spotlight.OnSpotlightListener

class WalkThroughSpotlightListener : OnSpotlightListener {
    override fun onStarted() {}

    override fun onEnded() {}
}
