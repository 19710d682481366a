package app.ads;

/**
 * Full screen content callback of the rewarded ad.
 */
public final class RewardContentCallback extends k.d.b.a.a.l_2 {

    public final RewardedAdActivity host;

    public RewardContentCallback(RewardedAdActivity host) {
        this.host = host;
    }

    @Override
    public void b() {
        host.rewardedAd = null;
        RewardedAdActivity.rewardAmount = 0;
    }

    @Override
    public void a() {
        host.onRewardClosed();
    }
}
