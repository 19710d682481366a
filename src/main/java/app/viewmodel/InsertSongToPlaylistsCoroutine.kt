/*
 * Replaces a song's playlist links: existing links are removed first, then the given entries are
 * inserted.
 */
package app.viewmodel

import app.data.model.PlaylistSong

suspend fun insertSongToPlaylists(viewModel: PlaylistViewModel, songId: Long, playlistSongs: MutableList<PlaylistSong>) {
    viewModel.playlistDao.removeSongFromPlaylists(songId)
    // An empty list leaves the song in no playlist.
    if (playlistSongs.isNotEmpty()) {
        viewModel.playlistSongDao.insertAll(playlistSongs.toTypedArray())
    }
}
