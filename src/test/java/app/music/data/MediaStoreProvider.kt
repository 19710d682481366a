/*
 * Serves the rows that tests put in the shared songs and albums lists as cursors, so any
 * media-store query made through the content resolver reads that data. A query returns album
 * columns and rows when the URI path has an "albums" segment, and song columns and rows otherwise.
 * Selection, arguments and sort order are ignored, so every row comes back in the order it was
 * added. Inserts, updates and deletes change nothing. The lists are static and outlive each test,
 * so test setups clear them before adding rows.
 */
package app.music.data

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore

/** The host's media store for tests: the songs and albums a test puts in [songs] and [albums]. */
class MediaStoreProvider : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val isAlbums = uri.pathSegments.contains("albums")
        val columns = if (isAlbums) ALBUM_COLUMNS else SONG_COLUMNS
        // Each row array must match its column array in length and order, which song() and album()
        // keep.
        return MatrixCursor(columns).apply { (if (isAlbums) albums else songs).forEach { addRow(it) } }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        val SONG_COLUMNS = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR)
        val ALBUM_COLUMNS = arrayOf(MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
            MediaStore.Audio.Albums.ALBUM_ART, MediaStore.Audio.Albums.ARTIST)
        val songs = mutableListOf<Array<Any?>>()
        val albums = mutableListOf<Array<Any?>>()

        /**
         * The path is built from the title, so "A" gives "/music/A.mp3", the path the playback
         * tests register as playable. The year is fixed at 2020.
         */
        fun song(id: Long, albumId: Long, title: String, artistId: Long) =
            arrayOf<Any?>(id, albumId, title, artistId, "/music/$title.mp3", 2020)

        fun album(id: Long, name: String, artist: String) = arrayOf<Any?>(id, name, null, artist)
    }
}
