/*
 * Dialog click handler that turns the chosen playlist ids into one PlaylistSong row each for a
 * single song, then saves them all through insertSongToPlaylists on the IO dispatcher inside the
 * view model's scope.
 */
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

    public final PlaylistViewModel viewModel;

    public final List playlistIds;

    public final SongWithPlaylistSongs song;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list is presized to the number of ids, since exactly one row is added per id.
        ArrayList playlistSongs = new ArrayList<>(this.playlistIds.size());
        // one playlist entry per selected id, all for the current song
        for (Number id : (Iterable<Number>) this.playlistIds) {
            long playlistId = id.longValue();
            playlistSongs.add(new PlaylistSong(0L, playlistId, this.song.songWithAlbum.song.id));
        }

        // Copied into an effectively final local so the coroutine lambda can capture it.
        long songId = this.song.songWithAlbum.song.id;
        // launch returns at once and the insert runs later on an IO thread. It is cancelled along
        // with viewModelScope, and an empty id list still launches it with no rows.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> InsertSongToPlaylistsCoroutineKt.insertSongToPlaylists(viewModel, songId, playlistSongs, c));
    }

    public PlaylistSongsSaveListener(PlaylistViewModel viewModel, List playlistIds, SongWithPlaylistSongs song) {

        this.viewModel = viewModel;
        this.playlistIds = playlistIds;
        this.song = song;

    }
}
