/*
 * Sets the privacy activity's cookies-customized flag when the dialog button it listens to is
 * pressed, whatever button index is passed.
 */
package app.ads;

import android.content.DialogInterface;

import sk.talberel.musicandvideo.ui.AcceptPrivacyActivity;

/**
 * Marks the cookie choice as customized when it is confirmed.
 */
public final class PrivacyConfirmListener implements DialogInterface.OnClickListener {

    public final AcceptPrivacyActivity activity;

    public PrivacyConfirmListener(AcceptPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.cookiesCustomized = true;
    }
}
