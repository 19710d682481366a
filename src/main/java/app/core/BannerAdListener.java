/*
 * Forwards a banner AdView's load result to an AdLoadListener, turning a failed load into onNoAd
 * and a successful load into onAdLoaded.
 */
package app.core;

import android.view.ViewGroup;

import app.prefs.AdLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

    public final AdLoadListener listener;
    public final ViewGroup container;

    public BannerAdListener(AdView adView, BaseActivity activity, AdSize adSize, AdLoadListener listener, ViewGroup container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // BaseActivity attaches this listener only when its AdLoadListener is non-null, so the
        // field is never null here.
        listener.onNoAd();
    }


    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }

}
