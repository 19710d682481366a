/*
 * Drives the main screen's favourites page under Robolectric. The test store holds two songs, the
 * app's own scan copies them into Room, and B is marked favourite through the DAO, so the page's
 * list shows one row. Clicking that row's remove button must clear the flag in the database, empty
 * the list, show the empty text and offer an Undo snackbar. Clicking Undo must restore both the
 * row and the stored flag. settle waits on each condition while background work runs.
 */
package app.radio.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Song
import app.music.data.MediaStoreProvider
import app.music.data.MediaStoreProvider.Companion.album
import app.music.data.MediaStoreProvider.Companion.song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.db.MusicDatabase
import sk.talberel.musicandvideo.ui.MainActivity

/** The favourites tab: a favourite is removed with its button and comes back with the snackbar's undo. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    @get:Rule val reset = AppReset()

    /**
     * A getter, so each use asks getDatabase again rather than holding a database that AppReset
     * closes between tests.
     */
    private val dao get() = MusicDatabase.companion.getDatabase(RuntimeEnvironment.getApplication()).songDao()

    private fun favourites() = runBlocking(Dispatchers.IO) { dao.getFavoriteSongs() }.map { it.song.title }

    /**
     * Looks up the action by the Material library's snackbar id under the given view. It gives
     * null until a snackbar is shown.
     */
    private fun findAction(v: View): TextView? = v.findViewById(com.google.android.material.R.id.snackbar_action)

    @Test
    fun removingAFavouriteShowsASnackbarWhoseUndoMarksItAgain() {
        AppReset.grantStorage()
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += listOf(song(101, 1, "A", 7), song(102, 1, "B", 7))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity's scan runs in the background, and the wait ends once both songs are
        // stored.
        AppReset.settle { runBlocking(Dispatchers.IO) { dao.getAllSongs() }.size == 2 }
        val b = runBlocking(Dispatchers.IO) { dao.getAllSongs() }.first { it.title == "B" }
        runBlocking(Dispatchers.IO) { dao.update(Song(b.id, b.songId, b.albumId, b.title, b.year, b.fileUri, true, b.playState)) }
        val tab = AppReset.page<FavoritesFragment>(main, 4).requireView()
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view)
        // The favourites page is pager page 4. It shows one row once B's flag is stored.
        AppReset.settle { list.adapter!!.itemCount == 1 }

        AppReset.rows(list)[0].findViewById<View>(R.id.button_remove).performClick()
        // The wait covers both the emptied list and the snackbar, so the Undo button exists before
        // it is looked up.
        AppReset.settle { list.adapter!!.itemCount == 0 && findAction(main.window.decorView) != null }
        assertEquals(emptyList<String>(), favourites())
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.empty_text).visibility)
        val undo = findAction(main.window.decorView)!!
        assertEquals("Undo", undo.text.toString())

        // Undo sets the flag again, so the row comes back and the empty text is hidden.
        undo.performClick()
        AppReset.settle { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("B"), favourites())
        assertEquals(View.GONE, tab.findViewById<View>(R.id.empty_text).visibility)
    }
}
