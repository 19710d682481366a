/*
 * Application base class that decides when ads may appear and loads banner and interstitial ads.
 * getAreAdsRemoved combines a purchase flag with a stored expiry time that removeAdsFor extends,
 * and every ad path checks it first. Interstitial frequency comes from counters kept in AppData. A
 * loaded interstitial is held in interstitialAd; InterstitialCallback clears it when shown and
 * loads the next one when dismissed. onCreate must run before the other methods, since it sets
 * appData.
 */
package app.core;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import app.prefs.AdLoadListener;
import app.prefs.PreferencesKt;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.api.AppData;

/**
 * Base class that loads banner and interstitial ads.
 */
public abstract class BaseActivity extends MultiDexApplication {

    public boolean adsAvailable;
    public InterstitialAd interstitialAd;

    public AppData appData;

    public boolean purchaseChecked;

    public boolean hasLoadedAd;


    //properties

    public final boolean getAreAdsRemoved() {
        // The stored time defaults to 0, so without a purchase or an earned reward this is false;
        // a value 60000 ms in the future keeps ads removed for one more minute.
        return purchaseChecked || PreferencesKt.preferences.getLong("ads_removed_until", 0L) > System.currentTimeMillis();
    }

    /**
     * The counter is read before it is incremented, so with frequency 3 the counter values 0, 1,
     * 2, 3 show an ad at 0 and 3. The boot flag selects the boot counters instead of the regular
     * ones.
     */
    public final boolean getShouldShowInterstitial(boolean boot) {
        if (getAreAdsRemoved() || !appData.getDisplayInterstitialAd()) {
            return false;
        }

        //always show an interstitial on the first app start
        if (PreferencesKt.preferences.getBoolean("first_app_start", true)) {
            // The flag is cleared, so only the first qualifying call ever takes this path, and it
            // leaves both counters unchanged.
            PreferencesKt.putBoolean("first_app_start", false);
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

        // Persists the incremented counter, so the cycle continues across restarts.
        appData.save();
        // Checking frequency > 0 first avoids a division by zero in the modulo, and a frequency of
        // zero or less turns interstitials off.
        return frequency > 0 && counter % frequency == 0;
    }

    /**
     * Removes ads for the given time from now (an earned reward): getAreAdsRemoved() answers true
     * until then. A removal that already lasts longer is kept.
     */
    public final void removeAdsFor(long millis) {
        // Taking the maximum keeps a longer removal: with 10 minutes left and millis of 5 minutes,
        // the stored time stays 10 minutes ahead.
        long until = Math.max(System.currentTimeMillis() + millis, PreferencesKt.preferences.getLong("ads_removed_until", 0L));
        PreferencesKt.preferences.edit().putLong("ads_removed_until", until).apply();
    }

    public void loadBannerAd(ViewGroup adViewContainer, Display display, final AdLoadListener listener) {
        // Removed ads return without calling the listener, unlike the disabled-banner case below,
        // which reports onNoAd.
        if (getAreAdsRemoved()) {
            return;
        }

        if (!appData.getDisplayBannerAd()) {
            if (listener != null) {
                listener.onNoAd();
            }

            return;
        }

        //adaptive banner
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Converts pixels to dp for the adaptive size; 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        //clear old banners first
        adViewContainer.removeAllViews();

        //create new banner
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        if (listener != null) {
            // Without a listener, load failures are not reported to anyone.
            adView.setAdListener(new BannerAdListener(adView, this, adSize, listener, adViewContainer));
        }

        //load ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load starts before the view is attached; results arrive later through
        // BannerAdListener.
        adView.loadAd(adRequest);

        //add to view
        adViewContainer.addView(adView);
    }

    public void loadInterstitialAd(final AdLoadListener listener) {
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The callback registered here has a null listener, so showing this ad calls no
                // onAdShown.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(BaseActivity.this, null));

                if(listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves interstitialAd unchanged.
                if(listener != null) listener.onNoAd();
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, callback);
    }


    //lifecycle

    @Override
    public void onCreate() {
        super.onCreate();

        // appData is read by getShouldShowInterstitial and loadBannerAd, so it must be set before
        // either runs.
        appData = AppData.Companion.get();
        // Computed once at start; true only when Play services report SUCCESS.
        adsAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS;
    }
}
