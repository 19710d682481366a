/*
 * Exposes playlists as LiveData and runs each playlist write on Dispatchers.IO within
 * viewModelScope, so pending writes are cancelled when the ViewModel is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.model.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.db.MusicDatabase

class PlaylistViewModel(application: Application) : AndroidViewModel(application) {
    val database = MusicDatabase.companion.getDatabase(application)
    val playlistDao = database.playlistDao()
    val playlistSongDao = database.playlistSongDao()
    /**
     * Each read calls getPlaylistsLive again rather than caching its result.
     */
    val playlists: LiveData<List<Playlist>>
        get() = playlistDao.getPlaylistsLive()

    fun delete(playlist: Playlist) = viewModelScope.launch(Dispatchers.IO) {
        playlistDao.delete(playlist)
    }

    fun insertOrUpdate(playlist: Playlist) = viewModelScope.launch(Dispatchers.IO) {
        // A positive id means the row is already stored, so it is updated; otherwise it is
        // inserted.
        if (playlist.id > 0L) {
            playlistDao.update(playlist)
        } else {
            playlistDao.insert(playlist)
        }
    }

}
