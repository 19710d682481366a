package app.ads;

import k.d.b.a.a.d0.b;

/**
 * Callback when loading rewarded ad after clicking watch ad menu item.
 */
public final class RewardLoadCallback extends k.d.b.a.a.d0.c {

    public final RewardedAdActivity host;

    public RewardLoadCallback(RewardedAdActivity host) { this.host = host; }

    @Override
    public void a(k.d.b.a.a.m_2 loadError) {
        host.rewardedAd = null;
        host.loadingAd = false;
        host.onRewardLoadFailed();
    }

    @Override
    public void b(Object ad) {
        b ad2 = (b) ad;
        host.rewardedAd = ad2;
        host.loadingAd = false;
        host.onRewardLoaded();
    }
}
