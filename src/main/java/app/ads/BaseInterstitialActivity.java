package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.core.InterstitialCallback;
import app.prefs.ListenerBase;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import sk.talberel.musicandvideo.AndroidApp;

/**
 * Base class for activity with interstitial ad.
 */
public abstract class BaseInterstitialActivity extends AppCompatActivity {

    public abstract void proceed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(AndroidApp.getAppThemeResId());
        super.onCreate(savedInstanceState);

        // display an interstitial ad first if the launching intent asks for it
        final Intent intent = getIntent();
        final boolean displayInterstitialAd;
        displayInterstitialAd = intent.getBooleanExtra("display_interstitial_ad", false);
        getIntent().removeExtra("display_interstitial_ad");
        if (displayInterstitialAd) {
            final AndroidApp ads = AndroidApp.getAdsManager();
            final boolean displayAd = !ads.isAdFree() && ads.interstitialAd != null;
            final AndroidApp ads2 = AndroidApp.getAdsManager();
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
                InterstitialAd interstitialAd = ads2.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialCallback(ads2, listener));
                    interstitialAd.show(this);
                }
                return;
            }
            ads2.loadInterstitialAd(null);
        }
        proceed();
    }
}
