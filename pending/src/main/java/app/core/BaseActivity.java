package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import app.prefs.ListenerBase;
import app.prefs.PreferencesKt;

import k.d.b.a.a.f_2;
import k.d.b.a.a.g;
import k.d.b.a.a.i_2;
import k.d.b.a.a.m_2;
import k.d.b.a.a.y.a;
import k.d.b.a.e.a.dm;

import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.api.AppData;

/**
 * Base class that loads banner and interstitial ads.
 */
public abstract class BaseActivity extends j.x.b {

    public boolean adsAvailable;
    public a interstitialAd;

    public AppData appData;

    public boolean purchaseChecked;

    public boolean hasLoadedAd;


    //properties

    public final boolean getAreAdsRemoved() {
        return purchaseChecked || PreferencesKt.preferences.getLong("ads_removed_until", 0L) > System.currentTimeMillis();
    }

    public final boolean getShouldShowInterstitial(boolean boot) {
        if (getAreAdsRemoved() || !appData.getDisplayInterstitialAd()) {
            return false;
        }

        //always show an interstitial on the first app start
        if (PreferencesKt.preferences.getBoolean("first_app_start", true)) {
            return true;
        }

        int frequency;
        int counter;
        if (boot) {
            frequency = appData.getInterstitialAdBootFrequency();
            counter = appData.getInterstitialAdBootCounter();

            appData.setInterstitialAdBootCounter(appData.getInterstitialAdBootCounter() + 1);
        } else {
            frequency = appData.getInterstitialAdFrequency();
            counter = appData.getInterstitialAdCounter();

            appData.setInterstitialAdCounter(appData.getInterstitialAdCounter() + 1);
        }

        appData.save();
        return frequency > 0 && counter % frequency == 0;
    }

    public void loadBannerAd(ViewGroup adViewContainer, Display display, final ListenerBase listener) {
        if (getAreAdsRemoved()) {
            return;
        }

        if (!appData.getDisplayBannerAd()) {
            if (listener != null) {
                listener.onShow();
            }

            return;
        }

        //adaptive banner
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int adWidth = (int) (metrics.widthPixels / metrics.density);
        g presetSize = g.i;
        Handler mainHandler = dm.b_3;

        //anchored adaptive size: screen height in dp for the current orientation
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            int orientation = configuration.orientation;
            screenHeight = Math.round((orientation == orientation ? displayMetrics.heightPixels
                    : displayMetrics.widthPixels) / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        g adSize;
        if (screenHeight == -1) {
            adSize = g.q;
        } else {
            //height is capped at 15% of the screen height and 90dp, and is at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            adSize = new g(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }
        adSize.d = true;

        //clear old banners first
        adViewContainer.removeAllViews();

        //create new banner
        Context context = this;

        i_2 adView = new i_2(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        if (listener != null) {
            adView.setAdListener(new BannerAdListener(adView, this, adSize, listener, adViewContainer));
        }

        //load ad
        f_2 adRequest = new f_2(new f_2.a());
        adView.a(adRequest);

        //add to view
        adViewContainer.addView(adView);
    }

    public void loadInterstitialAd(final ListenerBase listener) {
        k.d.b.a.a.y.b callback = new k.d.b.a.a.y.b() {
            @Override
            public void b(Object ad) {
                interstitialAd = (a) ad;
                interstitialAd.b(new InterstitialCallback(BaseActivity.this, null));

                if(listener != null) listener.onHide();
            }

            @Override
            public void a(m_2 loadAdError) {
                if(listener != null) listener.onShow();
            }
        };

        f_2 adRequest = new f_2(new f_2.a());
        a.a(this, getString(R.string.interstitial_ad_unit_id), adRequest, callback);
    }


    //lifecycle

    @Override
    public void onCreate() {
        super.onCreate();

        appData = AppData.Companion.get();
        adsAvailable = k.d.b.a.b.b.b_3.b(this, k.d.b.a.b.b.a) == 0;
    }
}
