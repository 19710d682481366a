package app.core;

import app.prefs.ListenerBase;

import k.d.b.a.a.l_2;

public final class InterstitialCallback extends l_2 {

    public final BaseActivity activity;
    public final ListenerBase callback;

    public InterstitialCallback(BaseActivity activity, ListenerBase callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a() {
        activity.loadInterstitialAd(null);
    }

    @Override
    public void b() {
        activity.interstitialAd = null;

        if (callback != null) {
            callback.onReset();
        }
    }
}
