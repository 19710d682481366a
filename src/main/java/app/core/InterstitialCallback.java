/*
 * Full-screen callback for an interstitial: when the ad is shown it clears the application's
 * stored ad and notifies the listener, and when dismissed it loads a new one.
 */
package app.core;

import app.prefs.AdLoadListener;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final BaseActivity app;
    public final AdLoadListener listener;

    public InterstitialCallback(BaseActivity app, AdLoadListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        app.loadInterstitialAd(null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the field means a shown ad is not shown again.
        app.interstitialAd = null;

        if (listener != null) {
            listener.onAdShown();
        }
    }
}
