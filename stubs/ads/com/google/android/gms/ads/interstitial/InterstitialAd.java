// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls. It loads nothing from any network: every load fails as "no fill"
// (AdRequest.ERROR_CODE_NO_FILL), answered on the main looper, unless a test has called queueFill()
// first; each queued fill is taken by the next load, which then succeeds. show() tells the
// FullScreenContentCallback that the ad is showing; the user's closing it is dismissShowing().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

/**
 * A full-screen ad shown between screens.
 */
public final class InterstitialAd {

    private static int queuedFills;
    private static InterstitialAd showing;

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /** Test hook: the next interstitial load gets an ad. */
    public static synchronized void queueFill() {
        queuedFills++;
    }

    private static synchronized boolean takeFill() {
        if (queuedFills == 0) {
            return false;
        }
        queuedFills--;
        return true;
    }

    /**
     * Test hook: the user closes the interstitial on screen, if any; its callback is told on the
     * main looper. Answers whether one was showing.
     */
    public static boolean dismissShowing() {
        final InterstitialAd ad = showing;
        showing = null;
        if (ad == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad.fullScreenContentCallback != null) {
                ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        return true;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(adRequest, "AdRequest cannot be null.");
        Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
        final boolean filled = takeFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        Objects.requireNonNull(activity, "Activity cannot be null.");
        // This stub lets an ad be shown again, while in the SDK an interstitial shows once and a
        // second show() fails to show.
        showing = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
    }
}
