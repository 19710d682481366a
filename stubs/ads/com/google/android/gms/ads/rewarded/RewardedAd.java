// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls. It loads nothing from any network: every load fails as "no fill"
// (AdRequest.ERROR_CODE_NO_FILL), answered on the main looper, unless a test has called
// queueFill(amount) first; each queued fill is taken by the next load, which then succeeds with an
// ad granting that amount. show() tells the FullScreenContentCallback that the ad is showing, then
// the OnUserEarnedRewardListener that the reward was earned (the ad was watched to its end); the
// user's closing it is dismissShowing().
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayDeque;
import java.util.Objects;

/**
 * A full-screen ad whose user earns a reward by watching it.
 */
public final class RewardedAd {

    private static final ArrayDeque<Integer> queuedFills = new ArrayDeque<>();
    private static RewardedAd showing;

    private final int amount;
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd(int amount) {
        this.amount = amount;
    }

    /** Test hook: the next rewarded load gets an ad granting the given amount. */
    public static synchronized void queueFill(int amount) {
        queuedFills.add(amount);
    }

    private static synchronized Integer takeFill() {
        return queuedFills.poll();
    }

    /**
     * Test hook: the user closes the rewarded ad on screen, if any; its callback is told on the
     * main looper. Answers whether one was showing.
     */
    public static boolean dismissShowing() {
        final RewardedAd ad = showing;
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

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(adRequest, "AdRequest cannot be null.");
        Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
        final Integer amount = takeFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (amount != null) {
                loadCallback.onAdLoaded(new RewardedAd(amount));
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        Objects.requireNonNull(activity, "Activity cannot be null.");
        // This stub lets an ad be shown again, while in the SDK a rewarded ad shows once and a
        // second show() fails to show.
        showing = this;
        final RewardItem reward = new RewardItem() {
            @Override
            public int getAmount() {
                return amount;
            }

            @Override
            public String getType() {
                // The type is always "reward" in this stub, while the SDK gives the type set on
                // the ad unit.
                return "reward";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            if (onUserEarnedRewardListener != null) {
                onUserEarnedRewardListener.onUserEarnedReward(reward);
            }
        });
    }
}
