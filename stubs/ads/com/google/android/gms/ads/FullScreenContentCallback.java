// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls.
package com.google.android.gms.ads;

/**
 * Told when a full-screen (interstitial or rewarded) ad is shown and when the user closes it.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
