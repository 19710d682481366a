package sk.talberel.musicandvideo;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.core.BillingActivity;
import app.media.Track;
import app.prefs.PreferencesKt;

import sk.talberel.musicandvideo.api.AppData;
import sk.talberel.musicandvideo.helpers.AlarmReceiver;

/**
 * The application: holds the ads and billing state (its bases), the app data and the current song.
 */
public class AndroidApp extends BillingActivity {

    //the reminders (AlarmReceiver): remove ads (type 0) and radio (type 1)
    private static final long REMOVE_ADS_REMINDER_INTERVAL = AlarmManager.INTERVAL_DAY * 3;
    /**
     * Two days is 172,800,000 ms; the remove-ads interval of three days is 259,200,000 ms.
     */
    private static final long RADIO_REMINDER_INTERVAL = AlarmManager.INTERVAL_DAY * 2;

    /**
     * Set first thing in onCreate and null before that; isNetworkAvailable needs it set,
     * isInForeground copes with null.
     */
    private static AndroidApp instance;

    // the media observer of the music pages is registered once per process
    public static boolean mediaObserverRegistered;

    // the app data, posted at start and whenever the stored app data changes
    public final MutableLiveData<AppData> appData = new MutableLiveData<>();

    public final MutableLiveData<Track> currentSongLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> permissionLiveData = new MutableLiveData<>();

    public final SongBinder binder = new SongBinder();

    /**
     * Started minus stopped activities; above 0 while any activity of the app is started.
     */
    private int startedActivities;

    // kept here: SharedPreferences hold their listeners weakly
    private final SharedPreferences.OnSharedPreferenceChangeListener appDataListener = (preferences, key) -> {
        // Only the app data key matters; changes to other preferences are ignored.
        if (AppData.PREFS_KEY.equals(key)) {
            AppData saved = AppData.Companion.get();
            //the interstitial counters are saved from the app's own copy: those saves change nothing
            if (!saved.equals(super.appData)) {
                super.appData = saved;
                appData.setValue(saved);
            }
        }
    };

    public static AndroidApp getInstance() {
        return instance;
    }

    /**
     * The app holds the ads (banner, interstitial, rewarded state and billing).
     */
    public static AndroidApp getAdsManager() {
        return instance;
    }

    /**
     * The app's theme (named so: Context has a hidden instance getThemeResId() that a static
     * method of the same name cannot hide): the one of the chosen theme colour (theme_color_index).
     */
    public static int getAppThemeResId() {
        // theme_color_index must be 0 to 4, one per APP_THEMES entry; any other value throws
        // ArrayIndexOutOfBoundsException.
        return APP_THEMES[PreferencesKt.getInt("theme_color_index")];
    }

    // the app theme of each colour of R.array.color_themes
    private static final int[] APP_THEMES = {R.style.AppTheme_Color0, R.style.AppTheme_Color1,
            R.style.AppTheme_Color2, R.style.AppTheme_Color3, R.style.AppTheme_Color4};

    /**
     * Whether an activity of the app is started (visible).
     */
    public static boolean isInForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    public static boolean isNetworkAvailable() {
        // Needs onCreate to have run; with no ConnectivityManager or no active network it reports
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * isAdFree and isAdsRemoved both return getAreAdsRemoved().
     */
    public boolean isAdFree() {
        return getAreAdsRemoved();
    }

    public boolean isAdsRemoved() {
        return getAreAdsRemoved();
    }

    /**
     * Reads the stored app data again and checks the purchases.
     */
    public void refreshAdsState() {
        // Replaces the cached copy without posting appData; observers hear of it only through a
        // later change.
        super.appData = AppData.Companion.get();
        acknowledgePurchases();
    }

    @Override
    public void onCreate() {
        //the preferences (and with them the app data) need the instance
        instance = this;
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        //purchases handed in by the billing manager: acknowledge them, and tell the screens when
        //that changes whether the app is ad-free
        purchases.observeForever(list -> {
            // Read before acknowledging so that a change of the ad-free state can be detected;
            // only such a change is posted.
            boolean adFree = getAreAdsRemoved();
            acknowledgePurchases();
            if (adFree != getAreAdsRemoved()) {
                appData.setValue(AppData.Companion.get());
            }
        });

        PreferencesKt.preferences.registerOnSharedPreferenceChangeListener(appDataListener);
        // The first value, so observers have app data from the start.
        appData.setValue(super.appData);

        //reminders: each one comes after its interval without a start of the app
        long now = System.currentTimeMillis();
        // Ad-free users get no remove-ads reminder; the radio reminder is set on every start.
        if (!getAreAdsRemoved()) {
            AlarmReceiver.Companion.setRepeatingAlarm(this, now + REMOVE_ADS_REMINDER_INTERVAL, REMOVE_ADS_REMINDER_INTERVAL, 0);
        }
        AlarmReceiver.Companion.setRepeatingAlarm(this, now + RADIO_REMINDER_INTERVAL, RADIO_REMINDER_INTERVAL, 1);
    }

    /**
     * Hands the player service's current song to the screens.
     */
    public final class SongBinder {

        public void update(Track item) {
            // postValue lets the player service call this off the main thread; of several quick
            // updates only the last may be delivered.
            currentSongLiveData.postValue(item);
        }
    }
}
