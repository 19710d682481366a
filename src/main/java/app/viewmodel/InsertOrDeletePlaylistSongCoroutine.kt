package app.viewmodel

import app.data.model.PlaylistSong

/**
 * The toggle depends on the caller passing the stored id, not zero, for existing entries.
 */
suspend fun insertOrDeletePlaylistSong(viewModel: PlaylistViewModel, playlistSong: PlaylistSong) {
    // A stored entry (id > 0) is removed, a new one is inserted
    if (playlistSong.id > 0L) {
        viewModel.playlistSongDao.delete(playlistSong)
    } else {
        viewModel.playlistSongDao.insert(playlistSong)
    }
}
