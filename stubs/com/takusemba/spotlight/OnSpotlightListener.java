// Small stand-in for the Spotlight walkthrough library, which is not served here.
package com.takusemba.spotlight;

public interface OnSpotlightListener {

    void onStarted();

    void onEnded();
}
