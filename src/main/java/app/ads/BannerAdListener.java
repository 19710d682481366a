package app.ads;

import android.widget.LinearLayout;

import app.media.Track;
import app.prefs.ListenerBase;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;

/**
 * Updates the banner ad state and its container when notified.
 */
public final class BannerAdListener extends ListenerBase {

    public final BannerAdActivity owner;

    public BannerAdListener(BannerAdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        if (AndroidApp.getAdsManager().isAdFree()) {
            // ads disabled
            return;
        }
        owner.bannerAdHidden = false;
    }

    @Override
    public void onHide() {
        if (AndroidApp.getAdsManager().isAdFree()) {
            // ads disabled
            return;
        }
        final BannerAdActivity host = owner;
        host.bannerAdHidden = true;
        if (host.getViewModel().getCurrentSongLiveData().getValue() != null) {
            final Track playerVM3 = owner.getViewModel().getCurrentSongLiveData().getValue();
            if (playerVM3 == null || playerVM3.isVideo()) {
                return;
            }
        }
        owner.updateBottomLayout(false);
        final LinearLayout layout = (LinearLayout) owner.findCachedView(R.id.ad_view_container);
        layout.setVisibility(0);
    }
}
