package app.viewmodel

import app.data.model.PlaylistSong

suspend fun insertSongToPlaylists(viewModel: PlaylistViewModel, playlistId: Long, songs: MutableList<PlaylistSong>) {
    viewModel.playlistDao.removeSongFromPlaylists(playlistId)
    if (songs.isNotEmpty()) {
        viewModel.playlistSongDao.insertAll(songs.toTypedArray())
    }
}
