// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls.
package com.google.android.gms.ads;

/**
 * Told by an AdView whether its banner loaded.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
