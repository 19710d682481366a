package app.viewmodel

import app.data.model.PlaylistSong

suspend fun insertOrDeletePlaylistSong(viewModel: PlaylistViewModel, song: PlaylistSong) {
    // A stored entry (id > 0) is removed, a new one is inserted
    if (song.id > 0L) {
        viewModel.playlistSongDao.delete(song)
    } else {
        viewModel.playlistSongDao.insert(song)
    }
}
