/*
 * A single shared instance copies the earned reward's amount into RewardedAdActivity's static
 * rewardAmount, which the full-screen callback resets to zero when an ad shows.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stores the reward amount earned from the rewarded ad.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final static RewardEarnedListener instance;

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdActivity.rewardAmount = rewardItem.getAmount();
    }

    static {
        instance = new RewardEarnedListener();
    }
}
