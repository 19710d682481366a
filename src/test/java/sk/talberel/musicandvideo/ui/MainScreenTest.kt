/*
 * Exercises MainActivity: its six pages and their fragments, the mini player showing the last
 * track, the empty songs page that sends the user to the radio page, the storage permission flow
 * run through Dexter's activity, and the songs tab following store changes, the search and the
 * heart. What a scan stored is read back from the Room database through MusicDatabase on
 * Dispatchers.IO. answer drives one whole permission request and must be called right after
 * MainActivity has started one.
 */
package sk.talberel.musicandvideo.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.model.Song
import app.media.Track
import app.music.data.MediaStoreProvider
import app.music.data.MediaStoreProvider.Companion.album
import app.music.data.MediaStoreProvider.Companion.song
import app.radio.dialog.SongsFragment
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.DexterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.db.MusicDatabase

/** The main screen: its pages and player panel, the storage permission and scan, the songs tab. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule val reset = AppReset()

    /**
     * Blocks the test thread on Dispatchers.IO, so the query does not run on the main looper.
     */
    private fun storedSongs() = runBlocking(Dispatchers.IO) {
        MusicDatabase.companion.getDatabase(RuntimeEnvironment.getApplication()).songDao().getAllSongs()
    }

    private fun songsPage(main: MainActivity) = AppReset.page<SongsFragment>(main, 0).requireView()

    /** The titles of the rows, laid out. */
    private fun titles(list: RecyclerView) = AppReset.rows(list).map { AppReset.texts(it.findViewById(R.id.song_content)).first() }

    @Test
    fun startsWithSixPagesThePanelAndAnEmptyLibraryOffersRadio() {
        // A playing track is prepared before the screen is built, so the mini player shows its
        // title, Last played.
        Track(9, "Last played", ObservableField("Ann"), "Alpha", "/music/x.mp3", "", Song.PlayState.PLAYING, 3, -1).prepare()
        AppReset.grantStorage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Songs", "Albums", "Artists", "Playlists", "Favourites", "Radio"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("SongsFragment", "AlbumsFragment", "ArtistsFragment", "PlaylistsFragment", "FavoritesFragment", "RadioFragment"),
            (0..5).map { AppReset.page<Fragment>(main, it).javaClass.simpleName })
        val panel = main.findViewById<ViewGroup>(R.id.mini_player)
        assertTrue((0 until panel.childCount).any { (panel.getChildAt(it) as? TextView)?.text?.toString() == "Last played" })

        val page = songsPage(main)
        // With nothing scanned the songs page shows its empty text, and its action button moves
        // the pager to page 5, the Radio tab.
        AppReset.settle { page.findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.empty_songs), page.findViewById<TextView>(R.id.empty_text).text)
        page.findViewById<Button>(R.id.button_action).performClick()
        AppReset.settle()
        assertEquals(5, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    /** Answers the storage permission request that [main] opened, after the rationale if [rationale]. */
    private fun answer(main: MainActivity, result: Int, rationale: Boolean = false) {
        // Dexter asks through its own activity, which MainActivity has just started; it is built
        // here from that intent.
        val controller = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(main).nextStartedActivity)
        // The rationale flag is set before setup(), so it is in place when the request is made.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, rationale)
        val dexter = controller.setup().get()
        if (rationale) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(main.getString(R.string.permission_external_storage), dialog.findViewById<TextView>(android.R.id.message)!!.text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // the request goes on
            shadowOf(Looper.getMainLooper()).idle()
        }
        val asked = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // On a grant the permission is given before the result arrives, so code reacting to the
        // callback finds it held.
        if (result == PackageManager.PERMISSION_GRANTED) AppReset.grantStorage()
        // One result is passed for the one permission asked.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        AppReset.settle()
    }

    @Test
    fun deniedPermissionShowsTheButtonAndScansNothingUntilGranted() {
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += song(101, 1, "A", 7)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A denial leaves the permission button on the songs page and stores no song, though the
        // store holds one.
        answer(main, PackageManager.PERMISSION_DENIED)
        val button = songsPage(main).findViewById<Button>(R.id.button_permission)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(emptyList<Song>(), storedSongs())

        // The button asks again; this time the rationale dialog is accepted, and the grant lets
        // the scan store song A and hides the button.
        button.performClick()
        answer(main, PackageManager.PERMISSION_GRANTED, rationale = true)
        AppReset.settle { storedSongs().isNotEmpty() }
        assertEquals(listOf("A"), storedSongs().map { it.title })
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun scannedSongsAppearFollowTheStoreNarrowToTheSearchAndTakeTheHeart() {
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += listOf(song(101, 1, "Blue", 7), song(102, 1, "Green", 7))
        AppReset.grantStorage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = songsPage(main).findViewById<RecyclerView>(R.id.recycler_view)
        AppReset.settle { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Blue", "Green"), titles(list))

        MediaStoreProvider.songs += song(103, 1, "Blues", 7) // the store changes: the page follows
        // The change is announced on the audio content URI, which the page follows with a rescan.
        main.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
        AppReset.settle { list.adapter!!.itemCount == 3 }
        // Rows are ordered by title, so Blues falls between Blue and Green.
        assertEquals(listOf("Blue", "Blues", "Green"), titles(list))

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        // The query Blue matches Blue and Blues but not Green, so the list narrows to two.
        search.setQuery("Blue", false)
        AppReset.settle { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Blue", "Blues"), titles(list))

        // Row 1 of the filtered list is Blues; its heart marks only that song as favourite in the
        // database.
        list.getChildAt(1).findViewById<View>(R.id.button_favorite).performClick()
        AppReset.settle { storedSongs().any { it.isFavorite } }
        assertEquals(listOf("Blues"), storedSongs().filter { it.isFavorite }.map { it.title })
    }
}
