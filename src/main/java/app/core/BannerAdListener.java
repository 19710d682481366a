package app.core;

import android.view.ViewGroup;

import app.prefs.ListenerBase;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

    public final ListenerBase listener;
    public final ViewGroup container;

    public BannerAdListener(AdView adView, BaseActivity activity, AdSize adSize, ListenerBase listener, ViewGroup container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        listener.onShow();
    }


    @Override
    public void onAdLoaded() {
        listener.onHide();
    }

}
