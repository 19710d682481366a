/*
 * Holds the music screen's LiveData and the DAOs from the shared database. The player queue and
 * the current item are stored as Gson JSON in preferences: handleItemClick writes both and posts
 * playingLiveData, and playlist reads the queue back. getSearchResults runs a new paged title
 * search whenever queryLiveData changes. getCurrentPlaylist picks a DAO query by item type, and
 * writes to Room run on Dispatchers.IO in viewModelScope.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.music.data.MusicRepository
import app.media.SongWithPlaylistSongs
import app.media.Track
import app.data.model.Song
import app.data.dao.toMediaItemList
import app.prefs.PreferencesKt
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.db.MusicDatabase

class MusicViewModel(application: Application) : AndroidViewModel(application) {

    private val db = MusicDatabase.companion.getDatabase(application)
    val songDao = db.songDao()
    private val albumDao = db.albumDao()
    val radioDao = db.radioDao()
    private val musicRepository = MusicRepository(songDao, albumDao, application.contentResolver)


    /**
     * Starts empty, so the first pattern passed to getSongsByTitlePaged is "%%".
     */
    val queryLiveData = MutableLiveData("")
    val positionLiveData = MutableLiveData<Int>()
    val selectionLiveData = MutableLiveData<Int>()
    val playingLiveData = MutableLiveData<Boolean>()
    /**
     * Refers to the LiveData held by AndroidApp rather than one this ViewModel creates.
     */
    val currentSongLiveData = AndroidApp.getInstance().currentSongLiveData

    // the stored queue of the player
    val playlist: List<Track>
        get() = PreferencesKt.getList("current_playlist")

    /**
     * Membership relies on Track's equals.
     */
    fun checkSongInList(item: Track, list: List<Track>): Boolean = list.contains(item)

    // Stores the queue and the tapped item (a tap on the playing item pauses it) and asks for playback
    fun handleItemClick(index: Int, list: List<Track>, item: Track) {
        val current = PreferencesKt.get("current_song", Track::class.java)
        // Example: tapping the stored current item while it plays gives PAUSED; tapping any other
        // item, or the stored item while not playing, gives PLAYING.
        item.setPlayState(if (current == item && current.isPlaying()) Song.PlayState.PAUSED else Song.PlayState.PLAYING)
        PreferencesKt.putString("current_playlist", Gson().toJson(list))
        PreferencesKt.putString("current_song", Gson().toJson(item))
        // postValue allows calls from any thread.
        playingLiveData.postValue(true)
    }

    fun getSearchResults(): LiveData<PagedList<SongWithPlaylistSongs>> =
        queryLiveData.switchMap { queryString ->
            val factory = songDao.getSongsByTitlePaged("%$queryString%")
            // The first load asks for 45 rows (three pages of 15), and the next page is fetched
            // once the list is within 15 items of its end.
            val pagedListConfig = PagedList.Config.Builder().apply {
                setEnablePlaceholders(true)
                setInitialLoadSizeHint(45)
                setPageSize(15)
                setPrefetchDistance(15)
            }.build()
            return@switchMap LivePagedListBuilder(factory, pagedListConfig).build()
        }

    /**
     * Returns the launched Job; the repository sync runs on the IO dispatcher.
     */
    fun updateRoomWithCursorData() = viewModelScope.launch(Dispatchers.IO) {
        musicRepository.updateRoomWithCursorData()
    }

    fun updateSong(song: Song) = viewModelScope.launch(Dispatchers.IO) {
        songDao.update(song)
    }

    suspend fun getCurrentPlaylist(item: Track, listId: Long): List<Track> {
        // For types 0 to 2, listId is the album, artist or playlist id. Type 3 returns all songs
        // and type 5 returns favourites. Any unknown type gives an empty list.
        return when (val type = item.type) {
            0 -> songDao.getSongsWithAlbumsByAlbum(listId)
                .toMediaItemList(type)
            1 -> songDao.getSongsWithAlbumsByArtist(listId).toMediaItemList(type)
            2 -> songDao.getSongsWithAlbumsByPlaylist(listId)
                .toMediaItemList(type)
            3 -> songDao.getSongsWithAlbums().toMediaItemList(type)
            // Type 4 is served by the radio DAO, chosen by the item's subType
            4 -> when (item.subType) {
                // subType 1 gives non-recommended stations and 2 gives favourites; any other
                // value, such as 0, gives recommended ones.
                1 -> radioDao.getNotRecommended().toMediaItemList(type)
                2 -> radioDao.getFavorites().toMediaItemList(type)
                else -> radioDao.getRecommended().toMediaItemList(type)
            }
            5 -> songDao.getFavoriteSongs().toMediaItemList(type)
            else -> listOf()
        }
    }

}
