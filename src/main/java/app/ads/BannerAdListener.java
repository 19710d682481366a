/*
 * Tracks banner ad load results for its owning activity: a failed load clears its loaded flag, and
 * a successful one sets it and, unless a video track is current, updates the bottom layout and
 * shows the ad container. When the ads manager reports ad-free, both callbacks return before
 * touching any state.
 */
package app.ads;

import android.view.View;

import app.media.Track;
import app.prefs.AdLoadListener;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;

/**
 * Updates the banner ad state and its container when notified.
 */
public final class BannerAdListener extends AdLoadListener {

    public final BannerAdActivity owner;

    public BannerAdListener(BannerAdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onNoAd() {
        if (AndroidApp.getAdsManager().isAdFree()) {
            // ads disabled
            return;
        }
        owner.bannerAdLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        if (AndroidApp.getAdsManager().isAdFree()) {
            // ads disabled
            return;
        }
        owner.bannerAdLoaded = true;
        if (owner.getViewModel().getCurrentSongLiveData().getValue() != null) {
            final Track track = owner.getViewModel().getCurrentSongLiveData().getValue();
            // With a video current, the flag stays true but the container is left as it is.
            if (track == null || track.isVideo()) {
                return;
            }
        }
        owner.updateBottomLayout(false);
        owner.findCachedView(R.id.ad_view_container).setVisibility(View.VISIBLE);
    }
}
