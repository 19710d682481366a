/*
 * Handles a tap on the watch-ad row: it pauses any playing track, then either shows an already
 * loaded rewarded ad or starts loading one. While loading, the paused flag and the row's disabled
 * state and loading text block repeat taps. RewardLoadCallback later stores the ad and clears
 * loadingAd.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.media.Track;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.MainActivity;

/**
 * Shows the rewarded ad, or starts loading it, when the watch ad item is clicked.
 */
public final class WatchAdClickListener implements View.OnClickListener {

    public final LinearLayout layout;

    public final MainActivity activity;

    public WatchAdClickListener(LinearLayout layout, MainActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity host = activity;
        // Cleared on every tap; the dismiss listener sets it back to true.
        host.isAdsRemoved = false;
        final Track playerVM = host.currentTrack;
        // pause the playing media
        if (playerVM != null && playerVM.isPlaying()) {
            activity.togglePlayback();
        }
        // Showing a loaded ad takes priority over loading and ignores the paused flag.
        if (activity.rewardedAd != null) {
            // ad is already loaded so just show it instead
            final AlertDialog alert = activity.adsDialog;
            if (alert != null) {
                alert.dismiss();
            }
            // show ad
            final RewardedAd ad = activity.rewardedAd;
            if (ad != null) {
                // A new content callback makes the host drop its reference once the ad shows, so
                // each loaded ad is shown once.
                ad.setFullScreenContentCallback(new RewardContentCallback(activity));
                ad.show(activity, RewardEarnedListener.instance);
            }
        } else if (!activity.isPaused) {
            // starting to load rewarded ad
            activity.isPaused = true;
            layout.setClickable(false);
            layout.setFocusable(false);
            ((TextView)layout.findViewById(R.id.watch_ad_text)).setText(R.string.loading_ad);
            // A dialog dismissal can clear the paused flag while a load is still running, so this
            // check keeps a second request from starting.
            if (!activity.loadingAd) {
                activity.loadingAd = true;
                final AdRequest adRequest = new AdRequest.Builder().build();
                String adUnitId = activity.getString(R.string.rewarded_ad_unit_id);
                RewardLoadCallback callback = new RewardLoadCallback(activity);
                RewardedAd.load(activity, adUnitId, adRequest, callback);
            }
        }
    }
}
