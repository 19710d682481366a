/*
 * Declares song queries and updates as suspend-style methods, each with a Continuation argument
 * and an Object result, alongside paged DataSource factories. Lookups by album, artist, title and
 * playlist each have a paged factory of SongWithPlaylistSongs. For artist, album and playlist
 * there is also a one-shot list of SongWithAlbum.
 */
package app.data.dao;

import androidx.paging.DataSource;

import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.media.Artist;
import app.media.SongWithPlaylistSongs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Database Access Object for Song entity and related operations
 */
public interface SongDao extends BaseDao<Song> {

    Object getAllSongs(Continuation<? super List<Song>> $completion);

    Object update(Song entity, Continuation<? super Unit> $completion);

    Object resetPlayStates(Continuation<? super Unit> $completion);

    Object replaceSongs(List<Song> oldSongs, List<Song> newSongs, Continuation<? super Unit> $completion);

    /**
     * playState is passed as an int; SongDetailsByTitleQuery reads the play_state column as an int
     * and converts it to Song.PlayState.
     */
    Object updatePlayState(long id, int playState, Continuation<? super Unit> $completion);

    DataSource.Factory<Integer, SongWithAlbum> getFavoriteSongsPaged();

    DataSource.Factory<Integer, Artist> getArtistsPaged();

    DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByAlbumPaged(long albumId);

    DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByArtistPaged(long artistId);

    DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByTitlePaged(String query);

    DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByPlaylistPaged(long playlistId);

    Object getSongsWithAlbums(Continuation<? super List<SongWithAlbum>> $completion);

    Object getSongsWithAlbumsByArtist(long artistId, Continuation<? super List<SongWithAlbum>> $completion);

    Object getSongsWithAlbumsByPlaylist(long playlistId, Continuation<? super List<SongWithAlbum>> $completion);

    Object getSongsWithAlbumsByAlbum(long albumId, Continuation<? super List<SongWithAlbum>> $completion);

    Object getFavoriteSongs(Continuation<? super List<SongWithAlbum>> $completion);
}
