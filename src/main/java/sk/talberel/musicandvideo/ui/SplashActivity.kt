/*
 * Shows the splash screen while startup data is prepared, then opens the next screen. When the
 * app's data LiveData first emits, it refreshes the ad state and fetches the server app data if
 * due. Then it either passes this activity to a SplashAdListener while an interstitial loads, or
 * marks itself ready and calls navigateToNext. The ready and paused flags hold navigation back
 * until the activity is resumed, and onResume retries it.
 */
package sk.talberel.musicandvideo.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.ads.SplashAdListener
import app.data.dao.setTransparentStatusBar
import app.prefs.PreferencesKt
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.api.ApiFactory
import sk.talberel.musicandvideo.api.AppData

class SplashActivity : AppCompatActivity() {

    /**
     * Taken when the activity object is created; navigateToNext uses it to keep the splash shown
     * for at least 500 ms.
     */
    val startTime = System.currentTimeMillis()
    @JvmField
    var ready = false
    /**
     * Set in onPause so that navigateToNext does nothing while the activity is in the background.
     */
    var paused = false

    @JvmField
    var displayInterstitialAd = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setTransparentStatusBar()
        setContentView(R.layout.activity_splash)
        AndroidApp.getInstance().appData.observe(this) {
            // once: the app data saved below is posted to this LiveData again
            AndroidApp.getInstance().appData.removeObservers(this)
            AndroidApp.getInstance().refreshAdsState()
            GlobalScope.launch(Dispatchers.Main) {
                getAppData()
                // an interstitial at start: SplashAdListener goes on when it has loaded or failed
                if (AndroidApp.getInstance().getShouldShowInterstitial(true)) {
                    AndroidApp.getInstance().loadInterstitialAd(SplashAdListener(this@SplashActivity))
                    return@launch
                }
                ready = true
                navigateToNext()
            }
        }
    }

    /**
     * Suspends the caller while the network call runs on the IO dispatcher; a failed call is only
     * printed, and stored data is still ensured afterwards.
     */
    suspend fun getAppData() {
        // the server data is refreshed at most once a day
        if (PreferencesKt.preferences.getLong("last_server_update", 0) + 1000 * 60 * 60 * 24 < System.currentTimeMillis()) {
            withContext(Dispatchers.IO) {
                try {
                    val json = JsonObject().apply {
                        add("app", JsonPrimitive("sk.talberel.musicandvideo"))
                    }
                    with(ApiFactory.INSTANCE.apiService.getAppData(json)) {
                        // The data and the timestamp are saved only when status is ok, so a failed
                        // reply is fetched again on the next launch.
                        if (status == "ok") {
                            data.save()
                            PreferencesKt.preferences.edit().putLong("last_server_update", System.currentTimeMillis()).apply()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If nothing usable is stored under AppData.PREFS_KEY, a default AppData is saved so later
        // readers find a value.
        PreferencesKt.getString(AppData.PREFS_KEY).apply {
            if (this == null || isBlank()) {
                AppData().save()
            }
        }
    }


    fun navigateToNext() {
        //is resumed
        if (ready && !paused) {
            val millis = System.currentTimeMillis() - startTime
            // Pads the wait up to 500 ms from creation: 320 ms elapsed gives a 180 ms delay, 700
            // ms elapsed gives 0.
            Handler().postDelayed({
                // Without accepted privacy the user goes to AcceptPrivacyActivity first; the
                // interstitial flag is passed on either way.
                val intent = if (PreferencesKt.getBoolean("privacy_accepted"))
                    Intent(this@SplashActivity, MainActivity::class.java)
                else
                    Intent(this@SplashActivity, AcceptPrivacyActivity::class.java)
                intent.putExtra("display_interstitial_ad", displayInterstitialAd)
                startActivity(intent)
                finish()
            }, maxOf(0L, 500 - millis))
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows a pause retries navigation, after 250 ms; if ready is still
        // false, the call does nothing and the observer's path navigates later.
        if (paused) {
            paused = false
            Handler().postDelayed({
                navigateToNext()
            }, 250)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
