/*
 * Declares playlist operations as suspend-style methods, each taking a Continuation and returning
 * Object, plus a LiveData list and a paged factory; PlaylistDaoImpl implements them.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import app.data.model.Playlist;
import app.media.PlaylistWithSongImages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Database Access Object for Playlist entity and related operations
 */
public interface PlaylistDao extends BaseDao<Playlist> {

    Object insert(Playlist entity, Continuation<? super Long> $completion);

    Object update(Playlist entity, Continuation<? super Unit> $completion);

    Object delete(Playlist entity, Continuation<? super Unit> $completion);

    Object deleteAll(Playlist[] entity, Continuation<? super Unit> $completion);

    /**
     * Completes with null when no playlist has that id.
     */
    Object getPlaylistById(long id, Continuation<? super Playlist> $completion);

    LiveData<List<Playlist>> getPlaylistsLive();

    DataSource.Factory<Integer, PlaylistWithSongImages> getPlaylistsWithSongsPaged();

    /**
     * Removes the song's rows from playlist_song for every playlist; the playlists themselves
     * remain.
     */
    Object removeSongFromPlaylists(long songId, Continuation<? super Unit> $completion);

}
