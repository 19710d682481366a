/*
 * On dismissal, clears the main activity's paused flag, which lets the watch-ad click start
 * another rewarded-ad load, and sets its ads-removed flag.
 */
package app.ads;

import android.content.DialogInterface;

import sk.talberel.musicandvideo.ui.MainActivity;

/**
 * Resets the ads dialog state when it is dismissed.
 */
public final class MainDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.isPaused = false;
        this.activity.isAdsRemoved = true;
    }
}
