/*
 * Checks that a playing radio item's subtitle follows the title served by a local ICY station
 * while the main screen is in front, and that it stops following once the screen is stopped. The
 * test hands the screen's view model a playing Radio item and changes the station's title. Before
 * each check it gives the main looper 15 s of simulated time, then waits for the new title to
 * appear among the window's texts.
 */
package sk.talberel.musicandvideo.ui

import android.os.Looper
import app.data.model.Radio
import app.data.model.Song
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.MusicPlayerService
import stubs.IcyRadioServer
import java.time.Duration

/** The player panel's now-playing line of a radio station, read from the stream's ICY metadata. */
@RunWith(RobolectricTestRunner::class)
class RadioSongUpdaterTest {

    @get:Rule val reset = AppReset()

    private val station = IcyRadioServer("Test FM", "Jazz", "Artist - First", 0)

    @After
    fun closeServer() = station.close()

    @Test
    fun thePlayingStationsTitleIsReadEvery15sWhileTheAppIsInFront() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val shows = { title: String -> AppReset.texts(activity.window.decorView).contains(title) }
        MusicPlayerService.running = true
        val track = Radio(1, station.url, "Test FM", "Jazz", "", false, false, Song.PlayState.PLAYING).toPlayerItem(1)
        activity.viewModel.currentSongLiveData.value = track // as the player service reports it
        AppReset.settle { shows("Artist - First") }
        assertTrue(shows("Artist - First"))

        station.setTitle("Artist - Second")
        // The title is changed before the clock moves, so the read that falls due in these 15 s
        // sees it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        AppReset.settle { shows("Artist - Second") }
        assertTrue(shows("Artist - Second"))
        station.setTitle("Artist - Sixteen1") // StreamTitle='...'; fills its 32 bytes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        AppReset.settle { shows("Artist - Sixteen1") }
        assertTrue(shows("Artist - Sixteen1"))

        controller.pause().stop()
        station.setTitle("Artist - Third")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The real-time sleep lets any read working off the main thread finish, and idle() then
        // runs what it posted back. Had a read happened, it would have changed the subtitle before
        // the check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // The check is on the item itself, because the stopped screen's texts would show nothing
        // either way.
        assertEquals("Artist - Sixteen1", track.subtitle.get())
    }
}
