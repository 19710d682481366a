// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The size of a banner, in dp.
 */
public final class AdSize {

    /** The size of a banner that cannot be shown. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * An anchored adaptive banner of the given width (dp) for the screen in its current orientation.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        return getAnchoredAdaptiveBannerAdSize(context, width, configuration != null ? configuration.orientation : 0);
    }

    private static AdSize getAnchoredAdaptiveBannerAdSize(Context context, int adWidth, int orientation) {
        //anchored adaptive size: screen height in dp for the given orientation
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            screenHeight = Math.round((configuration.orientation == orientation ? displayMetrics.heightPixels
                    : displayMetrics.widthPixels) / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        if (screenHeight == -1) {
            return INVALID;
        }
        //height is capped at 15% of the screen height and 90dp, and is at least 50dp
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
        int height;
        if (adWidth > 655) {
            height = Math.round(adWidth / 728.0F * 90.0F);
        } else if (adWidth > 632) {
            height = 81;
        } else if (adWidth > 526) {
            height = Math.round(adWidth / 468.0F * 60.0F);
        } else if (adWidth > 432) {
            height = 68;
        } else {
            height = Math.round(adWidth / 320.0F * 50.0F);
        }
        return new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
