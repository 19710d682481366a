/*
 * Links rewarded ad screen events to the host activity: once the ad shows, the host's ad reference
 * is cleared, so the next watch-ad click takes the loading path, and the static reward amount
 * resets to zero. On dismissal, the host's onRewardClosed runs.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full screen content callback of the rewarded ad.
 */
public final class RewardContentCallback extends FullScreenContentCallback {

    public final RewardedAdActivity host;

    public RewardContentCallback(RewardedAdActivity host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        host.rewardedAd = null;
        RewardedAdActivity.rewardAmount = 0;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        host.onRewardClosed();
    }
}
