package app.ads;

import k.d.b.a.a.d0.a;
import k.d.b.a.e.a.bj;

/**
 * Stores the reward amount earned from the rewarded ad.
 */
public final class RewardEarnedListener implements k.d.b.a.a.p {

    public final static RewardEarnedListener instance;

    @Override
    public final void b(a rewardItem) {
        RewardedAdActivity.rewardAmount = ((bj) rewardItem).a();
    }

    static {
        instance = new RewardEarnedListener();
    }
}
