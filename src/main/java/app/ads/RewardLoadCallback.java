/*
 * Reports a rewarded ad load result to the host activity. It first stores the loaded ad, or null
 * on failure, and clears the loading flag. Then it calls the host's loaded or failed hook, so
 * those hooks already see the final state.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Callback when loading rewarded ad after clicking watch ad menu item.
 */
public final class RewardLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdActivity host;

    public RewardLoadCallback(RewardedAdActivity host) { this.host = host; }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        host.rewardedAd = null;
        host.loadingAd = false;
        host.onRewardLoadFailed();
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        RewardedAd ad2 = ad;
        host.rewardedAd = ad2;
        host.loadingAd = false;
        host.onRewardLoaded();
    }
}
