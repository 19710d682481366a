/*
 * Puts an optional interstitial ad in front of an activity's start: onCreate reads and clears a
 * launch flag, shows the preloaded interstitial if the app isn't ad-free, and otherwise calls the
 * subclass's proceed step directly. When the ad is shown, proceed is left to the listener's shown
 * callback, delayed by 250 ms on a Handler.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.core.InterstitialCallback;
import app.prefs.AdLoadListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import sk.talberel.musicandvideo.AndroidApp;

/**
 * Base class for activity with interstitial ad.
 */
public abstract class BaseInterstitialActivity extends AppCompatActivity {

    public abstract void proceed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views created afterwards use it.
        setTheme(AndroidApp.getAppThemeResId());
        super.onCreate(savedInstanceState);

        // display an interstitial ad first if the launching intent asks for it
        final Intent intent = getIntent();
        final boolean displayInterstitialAd = intent.getBooleanExtra("display_interstitial_ad", false);
        // Removing the extra means later reads of this intent no longer request an ad.
        getIntent().removeExtra("display_interstitial_ad");
        if (displayInterstitialAd) {
            final AndroidApp ads = AndroidApp.getAdsManager();
            final boolean displayAd = !ads.isAdFree() && ads.interstitialAd != null;
            if (displayAd) {
                AdLoadListener listener = new AdLoadListener() {
                    @Override
                    public void onAdShown() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                BaseInterstitialActivity.this.proceed();
                            }
                        }, 250L);
                    }
                };
                InterstitialAd interstitialAd = ads.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialCallback(ads, listener));
                    interstitialAd.show(this);
                }
                // Returning here leaves proceed to the delayed onAdShown callback, so it isn't
                // also called at once.
                return;
            }
            // When no ad can be shown, an interstitial load is requested with no listener, and
            // proceed runs immediately.
            ads.loadInterstitialAd(null);
        }
        proceed();
    }
}
