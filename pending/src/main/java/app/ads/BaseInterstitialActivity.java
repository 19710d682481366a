package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.player.core.AdsManager;
import app.player.core.InterstitialCallback;
import app.prefs.ListenerBase;

import sk.talberel.musicandvideo.AndroidApp;

/**
 * Base class for activity with interstitial ad.
 */
public abstract class BaseInterstitialActivity extends j.b.c.j_2 {

    public abstract void proceed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(AndroidApp.getThemeResId());
        super.onCreate(savedInstanceState);

        // display an interstitial ad first if the launching intent asks for it
        final Intent intent = getIntent();
        final boolean displayInterstitialAd;
        displayInterstitialAd = intent.getBooleanExtra("display_interstitial_ad", false);
        getIntent().removeExtra("display_interstitial_ad");
        if (displayInterstitialAd) {
            final AdsManager ads = AndroidApp.getAdsManager();
            final boolean displayAd = !ads.isAdFree() && ads.interstitialAd != null;
            final AdsManager ads2 = AndroidApp.getAdsManager();
            if (displayAd) {
                ListenerBase listener = new ListenerBase() {
                    @Override
                    public void onReset() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                BaseInterstitialActivity.this.proceed();
                            }
                        }, 250L);
                    }
                };
                k.d.b.a.a.y.a interstitialAd = ads2.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.b(new InterstitialCallback(ads2, listener));
                    interstitialAd.d(this);
                }
                return;
            }
            ads2.loadInterstitialAd(null);
        }
        proceed();
    }
}
