package app.core;

import app.prefs.ListenerBase;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final BaseActivity activity;
    public final ListenerBase callback;

    public InterstitialCallback(BaseActivity activity, ListenerBase callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.loadInterstitialAd(null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;

        if (callback != null) {
            callback.onReset();
        }
    }
}
