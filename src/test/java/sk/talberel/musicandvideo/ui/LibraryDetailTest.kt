/*
 * Checks the albums and artists tabs of the main screen against a fake media store scan, and the
 * album and artist detail screens opened from them. Each test starts from the same four songs in
 * three albums, with storage granted before MainActivity is built. A tap is followed by building
 * DetailActivity from the intent the main screen started, and playing a song is checked through
 * the playlist and current song stored in preferences.
 */
package sk.talberel.musicandvideo.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.media.Track
import app.music.data.MediaStoreProvider
import app.music.data.MediaStoreProvider.Companion.album
import app.music.data.MediaStoreProvider.Companion.song
import app.prefs.PreferencesKt
import app.radio.dialog.AlbumsFragment
import app.radio.dialog.ArtistsFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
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
import sk.talberel.musicandvideo.MusicPlayerService
import sk.talberel.musicandvideo.R

/** The albums and artists tabs, and the detail of an album or an artist with its songs. */
@RunWith(RobolectricTestRunner::class)
class LibraryDetailTest {

    @get:Rule val reset = AppReset()

    private lateinit var main: MainActivity

    @Before
    fun scanned() {
        // Album 1 holds B1 and A1 in that order, so the A1, B1 order seen later comes from the
        // detail itself; Ann owns albums 1 and 3, three songs in all.
        MediaStoreProvider.albums += listOf(album(1, "Alpha", "Ann"), album(2, "Beta", "Bob"), album(3, "Gamma", "Ann"))
        MediaStoreProvider.songs += listOf(song(101, 1, "B1", 7), song(102, 1, "A1", 7), song(103, 2, "C1", 8), song(104, 3, "D1", 7))
        AppReset.grantStorage()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The texts of each row of [list] once it holds [count] rows, laid out. */
    private fun rows(list: RecyclerView, count: Int): List<List<String>> {
        // Waits for the adapter to reach count before reading, so a partly filled list is never
        // returned.
        AppReset.settle { list.adapter!!.itemCount == count }
        return AppReset.rows(list).map { AppReset.texts(it) }
    }

    private inline fun <reified T : Fragment> tab(index: Int) =
        AppReset.page<T>(main, index).requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** Taps the [index]th item of a tab and opens the detail it asks for. */
    private fun openDetail(list: RecyclerView, index: Int): DetailActivity {
        list.getChildAt(index).performClick()
        // The detail is built from the intent the tap started, as the system would build it.
        return Robolectric.buildActivity(DetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun albumsAndArtistsTabsListTheScan() {
        assertEquals(listOf(listOf("Alpha", "Ann"), listOf("Beta", "Bob"), listOf("Gamma", "Ann")), rows(tab<AlbumsFragment>(1), 3))
        // Artists are compared as a set, so their order is not checked, only names and song counts
        // with their singular and plural forms.
        assertEquals(setOf(listOf("Ann", "3 songs"), listOf("Bob", "1 song")), rows(tab<ArtistsFragment>(2), 2).toSet())
    }

    @Test
    fun detailsListExactlyTheirSongsAndATapQueuesThatList() {
        rows(tab<AlbumsFragment>(1), 3)
        val album = openDetail(tab<AlbumsFragment>(1), 0)
        assertEquals("Alpha", album.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        val albumSongs = album.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("A1", "B1"), rows(albumSongs, 2).map { it.first() })
        // Taps the second row, B1.
        albumSongs.getChildAt(1).performClick()
        AppReset.settle { shadowOf(album).nextStartedService?.component?.className == MusicPlayerService::class.java.name }
        // The whole album becomes the queue, and B1, the tapped song, is current and playing.
        assertEquals(listOf("A1", "B1"), PreferencesKt.getList("current_playlist").map { it.title.get() })
        val current = PreferencesKt.get("current_song", Track::class.java)
        assertTrue(current.title.get() == "B1" && current.isPlaying())

        val artists = tab<ArtistsFragment>(2)
        // Ann's row is found by name, because this test does not fix the artist order.
        val ann = rows(artists, 2).indexOfFirst { it.first() == "Ann" }
        val artist = openDetail(artists, ann)
        val artistSongs = artist.findViewById<RecyclerView>(R.id.recycler_view)
        // Ann's detail merges both of her albums, A1 and B1 from Alpha and D1 from Gamma, and
        // tapping its third row queues that whole list.
        assertEquals(listOf("A1", "B1", "D1"), rows(artistSongs, 3).map { it.first() })
        artistSongs.getChildAt(2).performClick()
        AppReset.settle { shadowOf(artist).nextStartedService?.component?.className == MusicPlayerService::class.java.name }
        assertEquals(listOf("A1", "B1", "D1"), PreferencesKt.getList("current_playlist").map { it.title.get() })
    }
}
