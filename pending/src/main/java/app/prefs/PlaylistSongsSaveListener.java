package app.prefs;

import android.content.DialogInterface;

import app.data.model.PlaylistSong;
import app.media.SongWithPlaylistSongs;
import app.viewmodel.InsertSongToPlaylistsCoroutine;
import app.viewmodel.PlaylistViewModel;

import h.a.h0;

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
        ArrayList playlistSongs = new ArrayList<>(k.d.b.b.a.n(ids, 10));
        // one playlist entry per selected id, all for the current song
        for (Number id : (Iterable<Number>) ids) {
            long itemId = id.longValue();
            playlistSongs.add(new PlaylistSong(0L, itemId, this.playlistData.songWithAlbum.song.id));
        }

        long songId = this.playlistData.songWithAlbum.song.id;
        k.d.b.b.a.T(j.p.a.k(viewModel), h0.b_3, null, new InsertSongToPlaylistsCoroutine(viewModel, songId, playlistSongs, null), 2, null);
    }

    public PlaylistSongsSaveListener(PlaylistViewModel playlistManager, List songIds, SongWithPlaylistSongs playlistData) {

        this.playlistManager = playlistManager;
        this.songIds = songIds;
        this.playlistData = playlistData;

    }
}
