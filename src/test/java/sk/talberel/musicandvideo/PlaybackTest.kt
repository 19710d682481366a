/*
 * Exercises playback under Robolectric. A tap on a song row, or a direct MusicViewModel call,
 * queues tracks and asks for the player service, which the test then starts with the intent the
 * app queued. ShadowMediaPlayer plays only the sources registered through playable(), each 180 000
 * ms long. The checks cover the service's player state and source, its notification and media
 * session, the play states stored in Room, and the player panel's shuffle and repeat tints. The
 * tints and looping must also hold in a new activity and service.
 */
package sk.talberel.musicandvideo

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.MediaSessionCallback
import app.data.model.Album
import app.data.model.Song
import app.data.model.SongWithAlbum
import app.music.data.MediaStoreProvider
import app.music.data.MediaStoreProvider.Companion.album
import app.music.data.MediaStoreProvider.Companion.song
import app.radio.dialog.SongsFragment
import app.ui.binding.ActivityMainBindingImpl
import app.viewmodel.MusicViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import sk.talberel.musicandvideo.AppReset.Companion.settle
import sk.talberel.musicandvideo.db.MusicDatabase
import java.time.Duration
import sk.talberel.musicandvideo.ui.MainActivity

/** Playback: the player service, its media session and notification, and the player panel. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    @get:Rule
    val reset = AppReset()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Registers each title's path, the same one song() and track() build, so the shadow player can
     * prepare and play it.
     */
    private fun playable(vararg titles: String) = titles.forEach {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/$it.mp3"), MediaInfo(180_000, 0))
    }

    /**
     * Builds a queue item for a song on album 1 with the same file path that song() gives. The id
     * serves as both the row id and the song id.
     */
    private fun track(id: Long, title: String) = SongWithAlbum(
        Song(id, id, 1, title, 2020, "/music/$title.mp3", false, Song.PlayState.IDLE),
        Album(1, 1, 7, "Alpha", "Ann", null)).toPlayerItem(3)

    /** Starts the service the way the app asked for it. */
    private fun startService(): ServiceController<MusicPlayerService> {
        // Uses the intent the app queued when there is one, so the service sees the app's extras.
        // Otherwise it falls back to a plain start intent.
        val intent = shadowOf(app).nextStartedService ?: Intent(app, MusicPlayerService::class.java)
        // Robolectric records a start request but does not run the service, so the test creates
        // it, sends one start command, and then runs what that command posted to the main looper.
        return Robolectric.buildService(MusicPlayerService::class.java, intent).create().startCommand(0, 1)
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Playing means the shadow player is in STARTED, and plays() compares its data source with the
     * title's path.
     */
    private val MusicPlayerService.playing get() = shadowOf(mediaPlayer).state == ShadowMediaPlayer.State.STARTED
    private fun MusicPlayerService.plays(title: String) =
        shadowOf(mediaPlayer).dataSource == DataSource.toDataSource("/music/$title.mp3")

    private fun storedState(title: String) = runBlocking {
        MusicDatabase.companion.getDatabase(app).songDao().getAllSongs().first { it.title == title }.playState
    }

    /** The songs page of a started main screen, laid out so that its rows exist. */
    private fun songRows(main: MainActivity, count: Int): RecyclerView {
        val songs = AppReset.page<SongsFragment>(main, 0).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // settle lays the list out again each round until the expected number of rows exists.
        settle { AppReset.rows(songs).size == count }
        return songs
    }

    @Test
    fun tapsPlayWithNotificationAndSessionControlsReachPlayerAndStoredState() {
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += listOf(song(101, 1, "A", 7), song(102, 1, "B", 7))
        playable("A", "B")
        AppReset.grantStorage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the first row queues the songs and requests the service, which the next line
        // waits for.
        songRows(main, 2).getChildAt(0).performClick()
        settle { shadowOf(app).peekNextStartedService() != null }
        val service = startService().get()
        assertTrue(service.playing && service.plays("A"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("A", shadowOf(notification).contentTitle)
        // The notification's actions are checked in order, by the actions of their pending
        // intents.
        assertEquals(listOf(MusicPlayerService.ACTION_PREVIOUS, MusicPlayerService.ACTION_PAUSE, MusicPlayerService.ACTION_NEXT),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        settle { storedState("A") == Song.PlayState.PLAYING }
        assertEquals("A", main.currentTrack.title.get())

        // a second tap queues B after A and plays it
        songRows(main, 2).getChildAt(1).performClick()
        // The wait is on the state stored in Room, which is written after the player changes.
        settle { storedState("B") == Song.PlayState.PLAYING }
        assertTrue(service.plays("B"))

        // what the media session hands on (Robolectric's session does not dispatch transport controls)
        val session = MediaSessionCallback(service.mediaSession!!, service)
        // Each call below is followed by a wait on the stored state before the player itself is
        // checked.
        session.onPause()
        settle { storedState("B") == Song.PlayState.PAUSED }
        assertFalse(service.playing)
        session.onSkipToNext() // wraps at the end of the queue
        settle { storedState("A") == Song.PlayState.PLAYING }
        assertTrue(service.playing && service.plays("A"))
        session.onSkipToPrevious() // wraps at the start
        settle { storedState("B") == Song.PlayState.PLAYING }
        assertTrue(service.plays("B"))
        // Stopping leaves B IDLE, clears the running flag and has the service stop itself.
        session.onStop()
        settle { storedState("B") == Song.PlayState.IDLE }
        assertFalse(MusicPlayerService.running)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun completionMovesOnAndFocusLossUnpluggingAndErrorsStopTheSound() {
        playable("A", "B")
        // Two tracks are queued straight through the view model, without a screen, with the first
        // one clicked at index 0.
        val (a, b) = listOf(track(1, "A"), track(2, "B"))
        MusicViewModel(app).handleItemClick(0, listOf(a, b), a)
        val service = startService().get()
        assertTrue(service.playing && service.plays("A"))
        // Advances main-looper time by 30 s so the service updates its progress. 16 and "00:30"
        // are what it reports 30 s into the 180 000 ms track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(16, service.currentSong!!.progress.get())
        assertEquals("00:30", service.currentSong!!.time.get())
        // The old player is kept so that, after completion, the test can see it reached END while
        // the service plays B.
        val playerOfA = service.mediaPlayer
        shadowOf(service.mediaPlayer).invokeCompletionListener()
        settle()
        assertTrue(service.playing && service.plays("B"))
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playerOfA).state) // released

        // Takes the listener from the last audio-focus request, the one made when playback began.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
            .audioFocusRequest.onAudioFocusChangeListener!!
        // A transient loss pauses the player and marks the song PAUSED, and the gain that follows
        // resumes it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(service.playing)
        assertEquals(Song.PlayState.PAUSED, service.currentSong!!.playState)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(service.playing)

        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) // headphones unplugged
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(service.playing)
        // An error leaves the current song IDLE.
        shadowOf(service.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertEquals(Song.PlayState.IDLE, service.currentSong!!.playState)
    }

    @Test
    fun shuffleAndLoopAreStoredTintedAndSurviveARestart() {
        playable("A")
        MusicViewModel(app).handleItemClick(0, listOf(track(1, "A")), track(1, "A"))
        // Reaches the player panel through the binding of the activity's layout, found from the
        // pager view.
        fun panel(main: MainActivity) =
            (DataBindingUtil.findBinding<ViewDataBinding>(main.findViewById(R.id.view_pager))
                as ActivityMainBindingImpl).musicPlayer
        fun MainActivity.tints() = panel(this).let { listOf(it.shuffleButton, it.repeatButton) }
            .map { it.imageTintList!!.defaultColor }
        // Both buttons tinted with the highlight colour mean shuffle and loop are on. Before the
        // clicks, neither tint is the highlight.
        val highlight = app.getColor(R.color.text_highlight)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(highlight in main.tints())
        panel(main).shuffleButton.performClick() // shuffle
        panel(main).repeatButton.performClick() // loop
        settle()
        assertEquals(listOf(highlight, highlight), main.tints())

        // A second activity must read the stored settings, so its buttons come up highlighted and
        // the newly started service's player loops.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        assertEquals(listOf(highlight, highlight), restarted.tints())
        assertTrue(startService().get().mediaPlayer!!.isLooping)
    }
}
