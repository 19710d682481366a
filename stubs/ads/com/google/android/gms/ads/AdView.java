// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls. It loads nothing from any network: every load fails as "no fill"
// (AdRequest.ERROR_CODE_NO_FILL), answered on the main looper, unless a test has called queueFill()
// first; each queued fill is taken by the next load, which then succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner ad view.
 */
public final class AdView extends FrameLayout {

    private static int queuedFills;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Test hook: the next banner load (of any AdView) gets an ad. */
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
     * This stub lets the ad size and ad unit ID be replaced at any time, while the SDK lets each
     * be set only once and throws on a second call.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final boolean filled = takeFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                // the banner takes its height, as a loaded creative would
                setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
