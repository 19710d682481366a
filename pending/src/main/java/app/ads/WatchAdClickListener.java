package app.ads;

import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.Track;

import k.d.b.a.a.d0.b;
import k.d.b.a.e.a.aj;
import k.d.b.a.e.a.ej;
import k.d.b.a.e.a.i1;
import k.d.b.a.e.a.j1;
import k.d.b.a.e.a.ri;
import k.d.b.a.e.a.ss2;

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
        host.isAdsRemoved = false;
        final Track playerVM = host.playerViewModel;
        // pause the playing media
        if (playerVM != null && playerVM.isPlaying()) {
            activity.togglePlayback();
        }
        if (activity.rewardedAd != null) {
            // ad is already loaded so just show it instead
            final j.b.c.r alert = activity.adsDialog;
            if (alert != null) {
                alert.dismiss();
            }
            // show ad
            final b ad = activity.rewardedAd;
            if (ad != null) {
                ad.a(new RewardContentCallback(activity));
                ad.b(activity, RewardEarnedListener.instance);
            }
        } else if (!activity.isPaused) {
            // starting to load rewarded ad
            activity.isPaused = true;
            layout.setClickable(false);
            layout.setFocusable(false);
            ((TextView)layout.findViewById(R.id.watch_ad_text)).setText(R.string.loading_ad);
            if (!activity.loadingAd) {
                activity.loadingAd = true;
                final i1 builder = new i1();
                builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                final j1 adRequest = new j1(builder);
                String adUnitId = activity.getString(R.string.rewarded_ad_unit_id);
                RewardLoadCallback callback = new RewardLoadCallback(activity);
                k.d.b.a.b.g.h(activity, "Context cannot be null.");
                k.d.b.a.b.g.h(adUnitId, "AdUnitId cannot be null.");
                k.d.b.a.b.g.h(callback, "LoadCallback cannot be null.");
                aj adLoader = new aj(activity, adUnitId);
                try {
                    final ri adLoader2 = adLoader.a;
                    if (adLoader2 != null) {
                        adLoader2.H0(ss2.a.a(adLoader.b, adRequest), new ej(callback, adLoader));
                    }
                }
                catch (RemoteException e) {
                    k.d.b.a.b.g.u3("#007 Could not call remote method.", e);
                }
            }
        }
    }
}
