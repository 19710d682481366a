/*
 * Checks what the music database holds after scans of the test media store and after direct DAO
 * calls. It covers a rescan that keeps the rows of songs still present, with their favourite flag
 * and playlist entries. It also covers track syncing, playlist membership, play-state updates and
 * the paged radio lists per tab. Each test fills the provider's lists, runs scan() to copy them
 * into Room, then reads back through the DAOs. setUp registers and empties the provider before
 * opening the database, and tearDown closes the database and clears the shared instance.
 */
package app.music.data

import androidx.room.paging.LimitOffsetDataSource
import app.data.dao.syncTracks
import app.data.model.Playlist
import app.data.model.PlaylistSong
import app.data.model.Radio
import app.data.model.Song
import app.music.data.MediaStoreProvider.Companion.album
import app.music.data.MediaStoreProvider.Companion.song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sk.talberel.musicandvideo.db.MusicDatabase

@RunWith(RobolectricTestRunner::class)
class MusicRepositoryTest {

    private lateinit var db: MusicDatabase

    @Before
    fun setUp() {
        // MediaStore URIs use the "media" authority, so registering under it sends the content
        // resolver's queries to the test provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        MediaStoreProvider.songs.clear()
        MediaStoreProvider.albums.clear()
        db = MusicDatabase.companion.getDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        db.close()
        // The instance is static and would otherwise outlive this test.
        MusicDatabase.instance = null
    }

    /**
     * Builds the repository over this database's DAOs and the application's content resolver, and
     * blocks the test thread until the copy into Room finishes.
     */
    private fun scan() = runBlocking(Dispatchers.IO) {
        MusicRepository(db.songDao(), db.albumDao(), RuntimeEnvironment.getApplication().contentResolver)
            .updateRoomWithCursorData()
    }

    private fun songs() = runBlocking(Dispatchers.IO) { db.songDao().getAllSongs().associateBy { it.title } }

    /**
     * Casts the factory's source to Room's LimitOffsetDataSource so the first 100 rows load at
     * once without a pager. Any rows past 100 would be left out.
     */
    private fun <T> rows(factory: androidx.paging.DataSource.Factory<Int, T>) = runBlocking(Dispatchers.IO) {
        (factory.create() as LimitOffsetDataSource<T>).loadRange(0, 100)
    }

    /**
     * Copies the song with only its favourite flag changed, to true.
     */
    private fun Song.favourite() = Song(id, songId, albumId, title, year, fileUri, true, playState)

    @Test
    fun rescanKeepsRowIdsFavouritesAndPlaylistsOfSongsStillThere() {
        // Three songs on two albums. After the scan, each song's albumId must lead to the stored
        // album with the matching name.
        MediaStoreProvider.albums += listOf(album(1, "Alpha", "Ann"), album(2, "Beta", "Bob"))
        MediaStoreProvider.songs += listOf(song(101, 1, "A", 7), song(102, 1, "B", 7), song(103, 2, "C", 8))
        scan()
        val first = songs()
        assertEquals(setOf("A", "B", "C"), first.keys)
        val albums = runBlocking(Dispatchers.IO) { db.albumDao().getAll() }.associateBy { it.id }
        assertEquals("Alpha", albums.getValue(first.getValue("A").albumId).name)
        assertEquals("Beta", albums.getValue(first.getValue("C").albumId).name)

        // Marks B as a favourite and puts A and C in one playlist, so the rescan can be checked
        // against both kinds of user data.
        val playlistId = runBlocking(Dispatchers.IO) {
            db.songDao().update(first.getValue("B").favourite())
            val id = db.playlistDao().insert(Playlist(0, "Mix", 1L)) as Long
            db.playlistSongDao().insertAll(arrayOf(PlaylistSong(0, id, first.getValue("A").id), PlaylistSong(0, id, first.getValue("C").id)))
            id
        }

        // Index 2 is C, so the store now holds A, B and the new D. The rescan must drop C and keep
        // A and B.
        MediaStoreProvider.songs.removeAt(2)
        MediaStoreProvider.songs += song(104, 2, "D", 8)
        scan()
        val second = songs()
        assertEquals(setOf("A", "B", "D"), second.keys)
        // Unchanged row ids show that A and B were kept in place, which is what the favourite flag
        // and playlist entries refer to.
        assertEquals(first.getValue("A").id, second.getValue("A").id)
        assertEquals(first.getValue("B").id, second.getValue("B").id)
        assertEquals(true, second.getValue("B").isFavorite)
        val inPlaylist = runBlocking(Dispatchers.IO) { db.songDao().getSongsWithAlbumsByPlaylist(playlistId) }
        // Only A is left in the playlist, because C's entry goes with its song.
        assertEquals(listOf("A"), inPlaylist.map { it.song.title })
    }

    @Test
    fun syncingTracksStoresTheNewUnsavedSongs() {
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += song(101, 1, "A", 7)
        scan()
        val a = songs().getValue("A")
        runBlocking(Dispatchers.IO) {
            // B is passed as new with row id 0, and the already stored A is passed in the second
            // list. Afterwards the stored titles are exactly B, so A's row is gone.
            db.songDao().syncTracks(listOf(Song(0, 102, a.albumId, "B", 2020, "/music/B.mp3", false, Song.PlayState.IDLE)), listOf(a))
        }
        assertEquals(setOf("B"), songs().keys)
    }

    @Test
    fun playlistsGainAndLoseSongsAndFavouritesAndPlayStateAreStored() {
        MediaStoreProvider.albums += album(1, "Alpha", "Ann")
        MediaStoreProvider.songs += listOf(song(101, 1, "A", 7), song(102, 1, "B", 7))
        scan()
        val s = songs()
        runBlocking(Dispatchers.IO) {
            val dao = db.songDao()
            val id = db.playlistDao().insert(Playlist(0, "Mix", 1L)) as Long
            val entry = PlaylistSong(0, id, s.getValue("A").id)
            val entryId = db.playlistSongDao().insert(entry) as Long
            db.playlistSongDao().insert(PlaylistSong(0, id, s.getValue("B").id))
            assertEquals(listOf("A", "B"), dao.getSongsWithAlbumsByPlaylist(id).map { it.song.title })
            // Deleting uses the entry id that insert returned, since the entry built above still
            // has id 0.
            db.playlistSongDao().delete(PlaylistSong(entryId, id, s.getValue("A").id))
            assertEquals(listOf("B"), dao.getSongsWithAlbumsByPlaylist(id).map { it.song.title })
            // Takes B's song row id and removes B from the playlist, which leaves it empty.
            db.playlistDao().removeSongFromPlaylists(s.getValue("B").id)
            assertEquals(emptyList<String>(), dao.getSongsWithAlbumsByPlaylist(id).map { it.song.title })

            dao.update(s.getValue("A").favourite())
            assertEquals(listOf("A"), dao.getFavoriteSongs().map { it.song.title })
            // The play state goes to the DAO as its ordinal.
            dao.updatePlayState(s.getValue("B").id, Song.PlayState.PLAYING.ordinal)
            assertEquals(Song.PlayState.PLAYING, songs().getValue("B").playState)
            dao.resetPlayStates()
            assertEquals(Song.PlayState.IDLE, songs().getValue("B").playState)
        }
    }

    @Test
    fun radiosAreListedPerTab() {
        val radios = db.radioDao()
        runBlocking(Dispatchers.IO) {
            // The stations differ only in the two boolean arguments. The asserts below show which
            // flag each paged list reads: One and Two are recommended, Mine is not, and Two and
            // Mine are favourites.
            radios.insertAll(arrayOf(
                Radio(0, "http://one.example/", "One", "Jazz", "1", false, true, Song.PlayState.IDLE),
                Radio(0, "http://two.example/", "Two", "Rock", "2", true, true, Song.PlayState.IDLE),
                Radio(0, "http://mine.example/", "Mine", "Pop", "3", true, false, Song.PlayState.IDLE)))
        }
        assertEquals(listOf("One", "Two"), rows(radios.recommendedPaged).map { it.name })
        assertEquals(listOf("Mine"), rows(radios.notRecommendedPaged).map { it.name })
        assertEquals(listOf("Two", "Mine"), rows(radios.favoritesPaged).map { it.name })
    }
}
