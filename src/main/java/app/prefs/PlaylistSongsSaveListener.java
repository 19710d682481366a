package app.prefs;

import android.content.DialogInterface;

import app.data.model.PlaylistSong;
import app.media.SongWithPlaylistSongs;
import app.viewmodel.InsertSongToPlaylistsCoroutineKt;
import app.viewmodel.PlaylistViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistSongsSaveListener implements DialogInterface.OnClickListener {

    public final PlaylistViewModel playlistManager;

    public final List songIds;

    public final SongWithPlaylistSongs playlistData;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlaylistViewModel viewModel = this.playlistManager;
        Iterable ids = this.songIds;
        ArrayList playlistSongs = new ArrayList<>(this.songIds.size());
        // one playlist entry per selected id, all for the current song
        for (Number id : (Iterable<Number>) ids) {
            long itemId = id.longValue();
            playlistSongs.add(new PlaylistSong(0L, itemId, this.playlistData.songWithAlbum.song.id));
        }

        long songId = this.playlistData.songWithAlbum.song.id;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> InsertSongToPlaylistsCoroutineKt.insertSongToPlaylists(viewModel, songId, playlistSongs, c));
    }

    public PlaylistSongsSaveListener(PlaylistViewModel playlistManager, List songIds, SongWithPlaylistSongs playlistData) {

        this.playlistManager = playlistManager;
        this.songIds = songIds;
        this.playlistData = playlistData;

    }
}
