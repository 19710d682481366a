/*
 * Covers playlists from three entry points: the editor opened from the main menu, the playlist
 * detail screen with its add-songs screen, and a song row's add-to-playlists dialog. Changes made
 * on one screen are checked on another, in the main screen's playlists grid, or directly in the
 * Room database read on Dispatchers.IO through io. Rows are read with AppReset.rows and texts only
 * after settle has waited for the expected item count, because the lists fill asynchronously.
 */
package sk.talberel.musicandvideo.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Playlist
import app.data.model.PlaylistSong
import app.music.data.MediaStoreProvider
import app.music.data.MediaStoreProvider.Companion.album
import app.music.data.MediaStoreProvider.Companion.song
import app.music.data.MusicRepository
import app.playlist.adapter.SongListAdapter
import app.radio.dialog.PlaylistsFragment
import app.radio.dialog.SongsFragment
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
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
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.AppReset.Companion.rows
import sk.talberel.musicandvideo.AppReset.Companion.texts
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.db.MusicDatabase

/** Playlists: the editor (create, rename, delete), the songs of a playlist, removing a playlist. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {

    @get:Rule val reset = AppReset()

    /**
     * Fetched through getDatabase on each use.
     */
    private val db get() = MusicDatabase.companion.getDatabase(RuntimeEnvironment.getApplication())

    /**
     * Runs a suspend DAO call to completion on Dispatchers.IO, blocking the test thread.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    /**
     * The first text of each row, which is the playlist name.
     */
    private fun gridNames(list: RecyclerView) = rows(list).map { texts(it).first() }

    private fun grid(main: MainActivity) = AppReset.page<PlaylistsFragment>(main, 3).requireView()

    /** Types [name] into the row's field as a user would (focused) and taps save if it shows. */
    private fun typeAndSave(list: RecyclerView, row: Int, name: String): View {
        // rows gives the laid-out rows, so a row index matches what is on screen.
        val item = rows(list)[row]
        val input = item.findViewById<EditText>(R.id.edit_name)
        // The field is focused before the text is set, and save is then required to be visible
        // before it is tapped, so the assert fails if it stays hidden.
        input.requestFocus()
        input.setText(name)
        val save = item.findViewById<View>(R.id.button_save)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        return item
    }

    @Test
    fun theMenuOpensTheEditorWhichCreatesRenamesAndDeletesPlaylists() {
        AppReset.grantStorage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppReset.settle()
        shadowOf(main).clickMenuItem(R.id.create_playlist) // moves to the playlists page, which opens the editor
        AppReset.settle { shadowOf(main).peekNextStartedActivity() != null }
        // Other activities may be started first, so started intents are drained until the editor's
        // is found; first throws if none is.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == EditPlaylistsActivity::class.java.name }
        val edit = Robolectric.buildActivity(EditPlaylistsActivity::class.java, opened).setup().get()
        val list = edit.findViewById<RecyclerView>(R.id.recycler_view)
        // The editor starts with one row; saving a name in it creates a playlist and the list
        // grows to two, with row 0 then being the new playlist, which the later steps rename and
        // delete.
        AppReset.settle { list.adapter!!.itemCount == 1 }

        typeAndSave(list, 0, "Mix")
        AppReset.settle { list.adapter!!.itemCount == 2 }
        val grid = grid(main).findViewById<RecyclerView>(R.id.recycler_view)
        AppReset.settle { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Mix"), gridNames(grid))

        val blank = typeAndSave(list, 0, "   ")
        // A blank name shows the row's error.
        assertEquals(View.VISIBLE, blank.findViewById<View>(R.id.playlist_error).visibility)
        AppReset.settle { gridNames(grid) != listOf("Mix") } // nothing is stored meanwhile
        assertEquals(listOf("Mix"), gridNames(grid))
        // Saving Chill on the same row renames the playlist instead of adding one, so the editor
        // keeps two rows.
        typeAndSave(list, 0, "Chill")
        AppReset.settle { gridNames(grid) == listOf("Chill") }
        assertEquals(listOf("Chill"), gridNames(grid))
        assertEquals(2, list.adapter!!.itemCount)
        rows(grid)[0].performClick()
        val detail = shadowOf(main).nextStartedActivity
        // Tapping the grid item opens DetailActivity with the playlist's title and type 2, the
        // type the next test also uses for a playlist.
        assertEquals(listOf(DetailActivity::class.java.name, "Chill", 2), listOf(detail.component!!.className, detail.getStringExtra("title"), detail.getIntExtra("type", -1)))

        // button_left on row 0 deletes the playlist: the grid empties and shows its empty text,
        // and the editor is back to one row.
        rows(list)[0].findViewById<View>(R.id.button_left).performClick()
        AppReset.settle { grid.adapter!!.itemCount == 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, grid(main).findViewById<View>(R.id.empty_text).visibility)
    }

    /**
     * Puts the given titles in album 1 of the fake store with ids from 101 up, and runs the
     * repository's cursor import directly, with no main screen.
     */
    private fun scan(vararg titles: String) {
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        titles.forEachIndexed { i, t -> MediaStoreProvider.songs += song(101L + i, 1, t, 7) }
        io { MusicRepository(db.songDao(), db.albumDao(), RuntimeEnvironment.getApplication().contentResolver).updateRoomWithCursorData() }
    }

    /**
     * Titles of the songs the database links to the playlist.
     */
    private fun songsIn(playlistId: Long) = io { db.songDao().getSongsWithAlbumsByPlaylist(playlistId) }.map { it.song.title }

    @Test
    fun aPlaylistGainsAndLosesSongsInAddSongsAndIsRemovedFromItsDetail() {
        scan("A", "B")
        val id = io { db.playlistDao().insert(Playlist(7, "Mix", 1L)) } as Long // ids apart from the songs' ones
        // The detail is built from a hand-made intent with type 2, so no main screen is needed.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, Intent()
            .putExtra("id", id).putExtra("title", "Mix").putExtra("type", 2)).setup().get()
        // With no songs the playlist detail shows its empty text.
        AppReset.settle { detail.findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.button_add).performClick()
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals(AddSongsActivity::class.java.name, opened.component!!.className)
        // The add screen receives the playlist's id and name.
        assertEquals(listOf(id, "Mix"), listOf(opened.getLongExtra("playlist_id", 0), opened.getStringExtra("playlist_name")))

        val add = Robolectric.buildActivity(AddSongsActivity::class.java, opened).setup().get()
        val list = add.findViewById<RecyclerView>(R.id.recycler_view)
        AppReset.settle { list.adapter!!.itemCount == 2 }
        // Tapping row 0, song A, adds it; the detail's list follows and hides its empty text.
        rows(list)[0].performClick()
        AppReset.settle { songsIn(id).isNotEmpty() }
        assertEquals(listOf("A"), songsIn(id))
        val songs = detail.findViewById<RecyclerView>(R.id.recycler_view)
        AppReset.settle { songs.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.empty_text).visibility)
        // A second tap on the same row takes the song out again.
        rows(list)[0].performClick()
        AppReset.settle { songsIn(id).isEmpty() }
        assertEquals(emptyList<String>(), songsIn(id))

        // Removing the playlist asks for confirmation; after the positive button the detail
        // finishes and the playlist is gone from the database.
        shadowOf(detail).clickMenuItem(R.id.remove_playlist)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppReset.settle { detail.isFinishing && io { db.playlistDao().getPlaylistById(id) } == null }
        assertTrue(detail.isFinishing)
        assertEquals(null, io { db.playlistDao().getPlaylistById(id) })
    }

    @Test
    fun theAddToPlaylistsDialogPutsTheSongInExactlyTheCheckedOnes() {
        AppReset.grantStorage()
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += listOf(song(101, 1, "A", 7), song(102, 1, "B", 7))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = AppReset.page<SongsFragment>(main, 0).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppReset.settle { list.adapter!!.itemCount == 2 }
        // Taps the playlist button of row 0, song A, and returns the dialog that opened.
        fun openDialog(): AlertDialog {
            rows(list)[0].findViewById<View>(R.id.button_playlist).performClick()
            AppReset.settle { true }
            return ShadowDialog.getLatestDialog() as AlertDialog
        }

        // no playlist yet: the dialog offers to create one
        val empty = openDialog()
        assertEquals(main.getString(R.string.empty_playlists), empty.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Its positive button leads to the editor.
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppReset.settle { !empty.isShowing }
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == EditPlaylistsActivity::class.java.name }
        assertEquals(EditPlaylistsActivity::class.java.name, opened.component!!.className)

        val a = io { db.songDao().getAllSongs() }.first { it.title == "A" }
        // Three playlists with ids 10, 11 and 12 and third arguments 3, 2 and 1; insert returns
        // their ids.
        val (one, two, three) = listOf("One", "Two", "Three").mapIndexed { i, n -> io { db.playlistDao().insert(Playlist(10L + i, n, 3L - i)) } as Long }
        // Song A is put in One and Three.
        io { db.playlistSongDao().insertAll(arrayOf(PlaylistSong(0, one, a.id), PlaylistSong(0, three, a.id))) }
        // Waits until the song row's adapter item carries both memberships, so the dialog opens
        // with them checked.
        AppReset.settle { list.adapter!!.itemCount == 2 && (list.adapter as SongListAdapter).currentList!![0]!!.playlistSongs.size == 2 }
        val dialog = openDialog()
        val choices = dialog.listView
        // Checks follow membership: One and Three are checked, Two is not.
        assertEquals(listOf(true, false, true), (0 until 3).map { choices.isItemChecked(it) })
        // The taps turn One off and Two on; Three stays checked.
        choices.performItemClick(null, 0, 0)
        choices.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppReset.settle { songsIn(two).isNotEmpty() }
        // After saving, A is in exactly the checked playlists, Two and Three, and One is empty.
        assertEquals(listOf(emptyList(), listOf("A"), listOf("A")), listOf(one, two, three).map { songsIn(it) })
        val grid = grid(main).findViewById<RecyclerView>(R.id.recycler_view)
        // The grid keeps One, Two and Three and shows each song count, singular for one and plural
        // for zero.
        AppReset.settle { rows(grid).map { texts(it) }.size == 3 && texts(rows(grid)[1])[1] == "1 song" }
        assertEquals(listOf(listOf("One", "0 songs"), listOf("Two", "1 song"), listOf("Three", "1 song")), rows(grid).map { texts(it) })
    }
}
