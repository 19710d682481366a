package app.ads;

import app.prefs.ListenerBase;

import sk.talberel.musicandvideo.ui.SplashActivity;

/**
 * Ad listener of the splash screen.
 */
public final class SplashAdListener extends ListenerBase {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.ready = true;
        activity.navigateToNext();
    }

    @Override
    public void onHide() {
        activity.ready = true;
        activity.displayInterstitialAd = true;
        activity.navigateToNext();
    }
}
