// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants: an amount of a type set on the ad unit.
 */
public interface RewardItem {

    int getAmount();

    String getType();
}
