/*
 * Handles taps in the cookie consent list: item 0 toggles analytical cookies, and any other index
 * toggles marketing cookies. Each tap saves the preference and updates analytics collection and
 * the personalized-ads user property. It also keeps marketing consent dependent on analytical
 * consent by changing the other item, both in preferences and in the dialog's visible list.
 */
package app.ads;

import android.content.DialogInterface;
import android.widget.ListView;

import app.prefs.PreferencesKt;

import sk.talberel.musicandvideo.ui.AcceptPrivacyActivity;

/**
 * Handle choice of cookie usage for analytical and marketing purposes.
 */
public final class CookieChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final AcceptPrivacyActivity activity;

    public CookieChoiceListener(AcceptPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (which == 0) {
            // analytical cookies
            PreferencesKt.putBoolean("analytical_cookies_enabled", isChecked);
            // Turning analytics off forces marketing off too, in preferences, in the list and in
            // the personalized-ads property.
            if (!isChecked) {
                PreferencesKt.putBoolean("marketing_cookies_enabled", false);
                final ListView listView = activity.dialogListView;
                // The checked test avoids a click that would toggle an already unchecked marketing
                // row back on.
                if (listView != null && listView.isItemChecked(1)) {
                    // unchecking analytical cookies leads to unchecking marketing cookies
                    listView.performItemClick(listView, 1, 0L);
                }
                AcceptPrivacyActivity.getAnalytics(activity).setUserProperty("allow_personalized_ads", "false");
            }
            AcceptPrivacyActivity.getAnalytics(activity).setAnalyticsCollectionEnabled(isChecked);
        } else {
            // marketing cookies
            PreferencesKt.putBoolean("marketing_cookies_enabled", isChecked);
            if (isChecked) {
                AcceptPrivacyActivity.getAnalytics(activity).setUserProperty("allow_personalized_ads", "true");
                // activate analytics automatically as well
                AcceptPrivacyActivity.getAnalytics(activity).setAnalyticsCollectionEnabled(true);
                PreferencesKt.putBoolean("analytical_cookies_enabled", true);
                final ListView listView = activity.dialogListView;
                // The row is only clicked when unchecked, since a click toggles it and would
                // otherwise uncheck analytics.
                if (listView != null && !listView.isItemChecked(0)) {
                    // checking marketing cookies leads to checking analytical cookies
                    listView.performItemClick(listView, 0, 0L);
                }
            } else {
                AcceptPrivacyActivity.getAnalytics(activity).setUserProperty("allow_personalized_ads", "false");
            }
        }
    }
}
