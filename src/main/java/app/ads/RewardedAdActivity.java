package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Base activity holding the rewarded ad state and its callbacks.
 */
public abstract class RewardedAdActivity extends BaseInterstitialActivity {

    /**
     * Static, so the amount is shared by all instances. It is reset to 0 each time a rewarded ad
     * is shown.
     */
    public static int rewardAmount;

    public RewardedAd rewardedAd;

    /**
     * True while RewardedAd.load is pending, so a second request is not sent.
     */
    public boolean loadingAd;

    /**
     * Called when an ad is loaded.
     */
    public abstract void onRewardLoaded();

    /**
     * Called when an ad fails to be loaded.
     */
    public abstract void onRewardLoadFailed();

    /**
     * Called when the ad is closed.
     */
    public abstract void onRewardClosed();

}
