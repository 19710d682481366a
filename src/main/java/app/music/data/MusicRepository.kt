/*
 * Rebuilds the Room song and album tables from MediaStore. It reads every audio row flagged as
 * music, sorted by title, and every album. Each item whose MediaStore id is already stored keeps
 * its stored row id, and songs also keep their favourite flag; stored items that no longer appear
 * are collected for deletion. Albums are written first, because the row ids returned by
 * albumDao.replaceAllItems become each song's albumId before songDao.replaceSongs runs.
 */
package app.music.data

import android.content.ContentResolver
import android.provider.MediaStore
import app.data.dao.AlbumDao
import app.data.dao.SongDao
import app.data.model.Album
import app.data.model.Song

class MusicRepository(
    private val songDao: SongDao,
    private val albumDao: AlbumDao,
    private val contentResolver: ContentResolver
) {

    suspend fun updateRoomWithCursorData() {
        val oldSongs = songDao.getAllSongs().toMutableList()
        val oldAlbums = albumDao.getAll().toMutableList()

        val newSongs = mutableListOf<Song>()
        val newAlbums = mutableListOf<Album>()
        // Maps each MediaStore album id to an artist id; when songs of one album have different
        // artists, the last song in title order wins.
        val albumsArtistIds = HashMap<Long, Long>()

        var cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.YEAR
            ),
            "${MediaStore.Audio.Media.IS_MUSIC} != 0",
            null,
            MediaStore.Audio.Media.TITLE
        )
        cursor?.setNotificationUri(contentResolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)

        cursor?.let {
            while (it.moveToNext()) {
                val songId = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
                val songPath = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                val albumId = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                val artistId = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                albumsArtistIds[albumId] = artistId
                val songTitle = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                val songYear = it.getInt(it.getColumnIndex(MediaStore.Audio.Media.YEAR))
                // Row id 0 and a non-favourite flag are set here; the merge loop below swaps in
                // the stored id and flag when the songId is already known.
                val song = Song(
                    0,
                    songId,
                    albumId,
                    songTitle,
                    songYear,
                    songPath,
                    false,
                    Song.PlayState.IDLE
                )
                newSongs.add(song)
            }
            it.close()
        }

        cursor = contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.ARTIST
            ),
            null,
            null,
            null
        )

        cursor?.let {
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndex(MediaStore.Audio.Albums._ID))
                // Null when no music row referenced this album, for example an album holding only
                // non-music audio.
                val artistId = albumsArtistIds[id]
                val albumName = it.getString(it.getColumnIndex(MediaStore.Audio.Albums.ALBUM))
                val artist = it.getString(it.getColumnIndex(MediaStore.Audio.Albums.ARTIST))
                val imageUri = it.getString(it.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART))

                newAlbums.add(
                    Album(
                        0,
                        id,
                        artistId,
                        albumName,
                        artist,
                        imageUri
                    )
                )
            }
            it.close()
        }

        // Keep the stored row ids (and favourite flags) of songs already in the database
        for ((index, song) in newSongs.withIndex()) {
            // The nested scans cost songs × stored songs comparisons; every matching stored song
            // overwrites the entry, so with duplicate songIds the last one wins.
            for (oldSong in oldSongs) {
                if (song.songId == oldSong.songId) {
                    newSongs[index] = Song(
                        oldSong.id, song.songId, song.albumId, song.title, song.year, song.fileUri,
                        oldSong.isFavorite, song.playState
                    )
                }
            }
        }

        for ((index, album) in newAlbums.withIndex()) {
            for (oldAlbum in oldAlbums) {
                // Albums keep only their stored row id; name, artist and art are refreshed from
                // MediaStore.
                if (album.albumId == oldAlbum.albumId) {
                    newAlbums[index] = Album(
                        oldAlbum.id,
                        album.albumId,
                        album.artistId,
                        album.name,
                        album.artist,
                        album.imageUri,
                    )
                }
            }
        }

        val deleteSongs = mutableListOf<Song>()
        for (oldSong in oldSongs) {
            // A stored song is deleted once its MediaStore id is absent from the current query,
            // such as a removed file or one no longer flagged as music.
            if (!newSongs.any { it.songId == oldSong.songId }) {
                deleteSongs.add(oldSong)
            }
        }


        val deleteAlbums = mutableListOf<Album>()
        for (oldAlbum in oldAlbums) {
            if (!newAlbums.any { it.albumId == oldAlbum.albumId }) {
                deleteAlbums.add(oldAlbum)
            }
        }

        // The returned ids are read by position, so ids[i] is taken as the stored row id of
        // newAlbums[i].
        val ids = albumDao.replaceAllItems(deleteAlbums, newAlbums)

        val songsToAdd = mutableListOf<Song>()
        for (song in newSongs) {
            // Take a song with MediaStore album 42, where newAlbums[3] has albumId 42 and ids[3]
            // is 7: it is saved with albumId 7. A song whose album is missing from the album query
            // is not added at all.
            for ((index, album) in newAlbums.withIndex()) {
                if (song.albumId == album.albumId) {
                    songsToAdd.add(
                        Song(song.id, song.songId, ids[index], song.title, song.year, song.fileUri,
                            song.isFavorite, song.playState
                        )
                    )
                }
            }
        }

        // Runs after the album write, so every song refers to album rows that were just written.
        songDao.replaceSongs(deleteSongs, songsToAdd)
    }
}
