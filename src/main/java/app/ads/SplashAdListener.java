/*
 * Moves the splash screen on once the ad load settles: either result marks it ready before
 * navigating, and only a loaded ad also sets its displayInterstitialAd flag.
 */
package app.ads;

import app.prefs.AdLoadListener;

import sk.talberel.musicandvideo.ui.SplashActivity;

/**
 * Ad listener of the splash screen.
 */
public final class SplashAdListener extends AdLoadListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAd() {
        activity.ready = true;
        activity.navigateToNext();
    }

    @Override
    public void onAdLoaded() {
        activity.ready = true;
        activity.displayInterstitialAd = true;
        activity.navigateToNext();
    }
}
