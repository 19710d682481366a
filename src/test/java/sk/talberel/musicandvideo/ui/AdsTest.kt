/*
 * Drives the app's ad code under Robolectric with ad classes whose fills the test queues through
 * queueFill and whose shown ad it closes through dismissShowing, the boolean of which the tests
 * read as whether an ad was on screen. Each test builds activities against the shared AndroidApp
 * and reads or changes its purchases, its ad-free flag and its loaded interstitial, with the
 * AppReset rule around each test. Reminders are made by calling AlarmReceiver directly and reading
 * the notification it posts. Purchase JSON is built by hand so that product and purchase state can
 * be varied.
 */
package sk.talberel.musicandvideo.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.music.data.MediaStoreProvider
import app.music.data.MediaStoreProvider.Companion.album
import app.prefs.AdLoadListener
import app.prefs.PreferencesKt
import app.radio.dialog.AlbumsFragment
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.api.AppData
import sk.talberel.musicandvideo.helpers.AlarmReceiver
import stubs.AppDataServer
import java.nio.file.Files
import java.time.Duration

/** Ads: banner, interstitial, the remove-ads purchase and reward, and the reminders. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @get:Rule val reset = AppReset()

    /**
     * Read on each access, so it gives whatever instance AndroidApp holds at that moment.
     */
    private val app get() = AndroidApp.getInstance()

    /**
     * Builds a MainActivity through resume; passing an intent lets a test replay one the app
     * itself produced, such as a reminder's or the splash screen's.
     */
    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun container(main: MainActivity) = main.findViewById<ViewGroup>(R.id.ad_view_container)

    /**
     * purchaseState 0 stands for a finished purchase and 4 for a pending one, as the tests below
     * use them; the token differs per sku and the signature is empty.
     */
    private fun purchase(sku: String, state: Int) =
        Purchase("""{"productId":"$sku","purchaseState":$state,"purchaseToken":"t-$sku","acknowledged":false}""", "")

    /**
     * Clears earlier notifications, lets AlarmReceiver handle an alarm of the given type, and
     * returns the intent behind the posted notification's tap; singleOrNull gives null when
     * nothing was posted and also when more than one was.
     */
    private fun reminder(type: Int): Intent? {
        val manager = app.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        AlarmReceiver().onReceive(app, Intent().putExtra(AlarmReceiver.KEY, type))
        return shadowOf(manager).allNotifications.singleOrNull()?.let { shadowOf(it.contentIntent).savedIntent }
    }

    @Test
    fun bannerShowsUntilARemoveAdsPurchaseTakesItAway() {
        // One banner fill is queued, so the main screen's banner loads and lands in the container.
        AdView.queueFill()
        val main = main()
        assertEquals(View.VISIBLE, container(main).visibility)
        assertTrue(container(main).getChildAt(0) is AdView)

        // "remove ads" without Play: the dialog closes, nothing is bought
        main.showRemoveAdsDialog()
        main.adsDialog.findViewById<View>(R.id.remove_ads_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a billing connection the button must still close the dialog and leave the app
        // not ad-free.
        assertFalse(main.adsDialog.isShowing || app.isAdFree)

        // a pending purchase, or one of another product, removes nothing
        app.purchases.value = listOf(purchase("remove_ads", 4), purchase("coins", 0))
        assertFalse(app.isAdFree)
        assertEquals(View.VISIBLE, container(main).visibility)

        // Only state 0 on the remove_ads product makes the app ad-free here, and the banner
        // container is then hidden and emptied at once.
        app.purchases.value = listOf(purchase("remove_ads", 0))
        assertTrue(app.isAdFree)
        assertEquals(View.GONE, container(main).visibility)
        assertEquals(0, container(main).childCount)
        // Once ad-free, the reminder of type 0 posts no notification.
        assertNull(reminder(0))

        // no interstitial either, and the screen goes on
        InterstitialAd.queueFill()
        // The interstitial still loads when ad-free; what is checked is that a screen asking for
        // it with display_interstitial_ad does not show it.
        app.loadInterstitialAd(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(app.interstitialAd)
        val next = main(Intent(app, MainActivity::class.java).putExtra("display_interstitial_ad", true))
        assertFalse(InterstitialAd.dismissShowing())
        // The pager being present means the screen built its content without waiting on an ad.
        assertNotNull(next.findViewById(R.id.view_pager))
        assertEquals(0, container(next).childCount)
    }

    @Test
    @Config(instrumentedPackages = ["app.core"]) // its clock is Robolectric's, which the test moves on
    fun aWatchedAdRemovesAdsForItsHours() {
        val main = main()
        main.showRemoveAdsDialog()
        RewardedAd.queueFill(2)
        main.adsDialog.findViewById<View>(R.id.watch_ad_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.adsDialog.isShowing)
        // Closing the rewarded ad is what grants the reward here, so the ad-free checks come after
        // the close and an idle.
        assertTrue(RewardedAd.dismissShowing())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.isAdFree)
        assertEquals(View.GONE, container(main).visibility)
        assertNull(reminder(0))

        // At 119 minutes the app is still ad-free and 2 more minutes pass the two-hour mark, so
        // the reward ends between 119 and 121 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119))
        assertTrue(app.isAdFree)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(app.isAdFree)
    }

    @Test
    fun bannerRulesAndTheDetailScreenBanner() {
        // Records each listener callback in order: onNoAd as "show" and onAdLoaded as "hide".
        val calls = mutableListOf<String>()
        val listener = object : AdLoadListener() {
            override fun onNoAd() { calls += "show" }
            override fun onAdLoaded() { calls += "hide" }
        }
        val box = FrameLayout(app)
        val display = app.getSystemService(WindowManager::class.java).defaultDisplay
        // With displayBannerAd off in the saved app data, loadBannerAd reports no ad at once and
        // adds no view to the box.
        AppData(displayBannerAd = false).save()
        app.loadBannerAd(box, display, listener)
        assertEquals(listOf("show"), calls)
        assertEquals(0, box.childCount)

        // Default app data allows the banner, but no fill is queued, so once the looper runs the
        // listener hears onNoAd a second time.
        AppData().save()
        app.loadBannerAd(box, display, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "show"), calls) // no fill

        AdView.queueFill()
        // The detail screen for type 0 and id 1 attaches a banner into its own container when a
        // fill is queued.
        val detail = Robolectric.buildActivity(DetailActivity::class.java,
            Intent(app, DetailActivity::class.java).putExtra("type", 0).putExtra("id", 1L)).setup().get()
        assertTrue(detail.findViewById<ViewGroup>(R.id.ad_view_container).getChildAt(0) is AdView)
    }

    @Test
    fun remindersOpenTheRemoveAdsDialogOrTheRadioPage() {
        // Two alarms are already scheduled before any screen is opened in this test.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

        // Opening main with the type 0 reminder's intent shows the ads dialog after a delay; 600
        // ms of looper time is enough for it.
        val offer = main(reminder(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(offer.adsDialog.isShowing)

        val radio = main(reminder(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Type 1 leads to page 5, the radio page.
        assertEquals(5, radio.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun aStartInterstitialShowsOnlyOnTheScreenThatAsksThenItGoesOn() {
        // A fresh last_server_update time and accepted privacy are stored first, so the splash
        // screen reaches its next screen in this test.
        PreferencesKt.preferences.edit().putLong("last_server_update", System.currentTimeMillis())
            .putBoolean("privacy_accepted", true).commit()
        InterstitialAd.queueFill()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the splash screen has started its next activity.
        AppReset.settle { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(next.getBooleanExtra("display_interstitial_ad", false))

        // A main screen started without the flag shows no interstitial, though one is loaded.
        main()
        assertFalse(InterstitialAd.dismissShowing())

        // Built from the splash screen's own intent, the main screen has no pager while the ad is
        // up and builds it 300 ms later.
        val shown = main(next)
        assertNull(shown.findViewById(R.id.view_pager))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNotNull(shown.findViewById(R.id.view_pager))
        assertTrue(InterstitialAd.dismissShowing())
    }

    @Test
    fun detailInterstitialsFollowTheServedFrequencyUntilAdsAreRemoved() {
        // The served data turns interstitials on with adFrequency 2; the api.url property points
        // the app at the local server only while the splash screen fetches.
        val served = Files.createTempFile("app-data", ".json")
        Files.writeString(served, """{"status":"ok","data":{"displayInterstitialAd":true,"adFrequency":2}}""")
        PreferencesKt.preferences.edit().putBoolean("privacy_accepted", true).commit()
        AppDataServer(served, 0).use { server ->
            System.setProperty("api.url", server.url)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get() // takes the first start's interstitial
            // Waits for the one request and then for the splash screen to move on, before the
            // property is cleared.
            AppReset.settle { server.requests == 1 }
            AppReset.settle { shadowOf(splash).peekNextStartedActivity() != null }
            System.clearProperty("api.url")
        }
        MediaStoreProvider.albums += listOf(album(1, "Alpha", "Ann"))
        AppReset.grantStorage()
        val main = main()
        val albums = AppReset.page<AlbumsFragment>(main, 1).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppReset.settle { albums.adapter!!.itemCount == 1 }
        AppReset.rows(albums)
        repeat(2) { InterstitialAd.queueFill() } // one loaded now, one after the first is closed
        app.loadInterstitialAd(null)

        // Six album taps each open the detail and record whether an interstitial was closed from
        // it; with frequency 2 the ads fall on taps 2 and 4, and the purchase made before tap 5
        // stops tap 6 too, giving false, true, false, true, false, false.
        val shown = (1..6).map {
            if (it == 5) app.purchases.value = listOf(purchase("remove_ads", 0))
            albums.getChildAt(0).performClick()
            val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertNotNull(detail.findViewById(R.id.recycler_view))
            // Idling after the close lets the next interstitial load before the following tap.
            InterstitialAd.dismissShowing().also { shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals(listOf(false, true, false, true, false, false), shown)
    }
}
