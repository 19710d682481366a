/*
 * Runs the splash screen against a local app-data server, reached through the api.url property,
 * and checks which screen it opens and what it stores. startApp advances the main looper in 100 ms
 * steps until the splash starts another screen. It sleeps between steps so the fetch on another
 * thread can finish. On the first start the privacy screen comes next, and its accept button opens
 * the main screen; a later start skips it. The server's request count shows that a second start on
 * the same day fetches nothing.
 */
package sk.talberel.musicandvideo.ui

import android.content.Intent
import android.os.Looper
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.api.AppData
import stubs.AppDataServer
import java.nio.file.Paths
import java.time.Duration

/** The start of the app: splash (with the daily app-data fetch), first-run privacy screen, main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule val reset = AppReset()
    private lateinit var server: AppDataServer

    @Before
    fun setUp() {
        server = AppDataServer(Paths.get(javaClass.getResource("/app-data.json")!!.toURI()), 0)
        // Set before any screen starts so the fetch reaches this server, and cleared in tearDown
        // so it does not leak into other tests in the same JVM.
        System.setProperty("api.url", server.url)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("api.url")
    }

    /** Launches the splash screen and runs it until it starts the next screen. */
    private fun startApp(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Gives up after 500 steps of 100 ms, which is 50 s of looper time plus 20 ms of real
        // sleep per step.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(splash).nextStartedActivity?.let {
                // The splash must finish itself when it hands over.
                assertTrue(splash.isFinishing)
                return it
            }
            Thread.sleep(20) // the fetch runs on an IO thread
        }
        throw AssertionError("the splash screen opened nothing")
    }

    @Test
    fun firstStartGoesThroughPrivacyThenStraightToMain() {
        val first = startApp()
        assertEquals(AcceptPrivacyActivity::class.java.name, first.component!!.className)

        val privacy = Robolectric.buildActivity(AcceptPrivacyActivity::class.java, first).setup().get()
        privacy.findViewById<Button>(R.id.button_accept).performClick()
        val main = shadowOf(privacy).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The two reads use opposite defaults (false and true), so they only match if the main
        // screen got the same value the splash passed on.
        assertEquals(first.getBooleanExtra("display_interstitial_ad", false), main.getBooleanExtra("display_interstitial_ad", true))
        assertTrue(privacy.isFinishing)

        // The privacy acceptance is now stored, so a new start goes straight to the main screen.
        assertEquals(MainActivity::class.java.name, startApp().component!!.className)
    }

    @Test
    fun appDataIsStoredAndFetchedOnceADay() {
        startApp()
        assertEquals(1, server.requests)
        val stored = AppData.get()
        // Read as one list so that a failing check shows all five stored values at once.
        assertEquals(listOf(false, true, 3, 4, false), with(stored) {
            listOf(displayInterstitialAd, displayBannerAd, interstitialAdBootFrequency, interstitialAdFrequency, preferHuaweiAds)
        })

        startApp()
        // The second start reuses the stored data, so the count stays at 1.
        assertEquals(1, server.requests)
    }
}
