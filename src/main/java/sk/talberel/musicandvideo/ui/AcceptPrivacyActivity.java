/*
 * Shows the privacy text on first start and stores the user's consent before opening the main
 * screen. A tap on accept stores "privacy_accepted" and starts MainActivity, passing on the
 * interstitial flag it was started with. The cookie settings dialog reads the stored cookie flags
 * and hands its choice and confirm events to listener objects that receive this activity. The
 * public fields are the state those listeners share with accept().
 */
package sk.talberel.musicandvideo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CookieChoiceListener;
import app.ads.PrivacyConfirmListener;
import app.prefs.PreferencesKt;

import sk.talberel.musicandvideo.R;

/**
 * First start: the privacy text, accepted as a whole or after choosing the cookies allowed.
 */
public class AcceptPrivacyActivity extends AppCompatActivity {

    public ListView dialogListView;

    /**
     * While false, accept() turns both cookie kinds and analytics collection on; when true, the
     * stored cookie choices are left as they are.
     */
    public boolean cookiesCustomized;

    public static FirebaseAnalytics getAnalytics(Activity activity) {
        return FirebaseAnalytics.getInstance(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_privacy);

        findViewById(R.id.button_cookie_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCookieSettings();
            }
        });
        findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
    }

    // analytical / marketing cookies, kept linked by CookieChoiceListener, confirmed by PrivacyConfirmListener
    public void showCookieSettings() {
        // A flag never stored reads as true, so on first start both choices open checked.
        boolean[] checked = {
                PreferencesKt.preferences.getBoolean("analytical_cookies_enabled", true),
                PreferencesKt.preferences.getBoolean("marketing_cookies_enabled", true)
        };
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.cookie_settings)
                .setMultiChoiceItems(R.array.cookie_choices, checked, new CookieChoiceListener(this))
                .setPositiveButton(R.string.ok, new PrivacyConfirmListener(this))
                .show();
        // Taken after show(), because only the shown dialog has its list view; the listeners given
        // this activity can reach the checked rows through this field.
        dialogListView = dialog.getListView();
    }

    public void accept() {
        if (!cookiesCustomized) {
            // accepted as a whole: both kinds of cookies
            PreferencesKt.putBoolean("analytical_cookies_enabled", true);
            PreferencesKt.putBoolean("marketing_cookies_enabled", true);
            getAnalytics(this).setAnalyticsCollectionEnabled(true);
            getAnalytics(this).setUserProperty("allow_personalized_ads", "true");
        }
        // Stored in both cases, whether the cookies were accepted as a whole or customized.
        PreferencesKt.putBoolean("privacy_accepted", true);

        Intent intent = new Intent(this, MainActivity.class);
        // Forwards the caller's flag, which is false when the extra is absent.
        intent.putExtra("display_interstitial_ad", getIntent().getBooleanExtra("display_interstitial_ad", false));
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
