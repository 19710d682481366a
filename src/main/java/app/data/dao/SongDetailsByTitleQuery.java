/*
 * Pages SongWithPlaylistSongs rows for the query handed in, attaching each song's album and
 * playlist entries in two cursor passes. The first pass collects the page's song ids and album ids
 * into sparse maps. The relation loader's fetch methods are then called with those maps. The
 * second pass builds each result from the row plus whatever the maps hold.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.data.model.Album;
import app.data.model.PlaylistSong;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.media.SongWithPlaylistSongs;

import java.util.ArrayList;
import java.util.List;

public class SongDetailsByTitleQuery extends LimitOffsetDataSource<SongWithPlaylistSongs> {
    /**
     * Used both for the two relation fetches and for converting play_state values.
     */
    public final SongDaoImpl relationLoader;

    public SongDetailsByTitleQuery(SongDaoImpl relationLoader,
                                       RoomDatabase db, RoomSQLiteQuery query,
                                       boolean inTransaction,
                                       boolean registerObserverImmediately, String... tables) {
        super(db, query, inTransaction, registerObserverImmediately, tables);
        this.relationLoader = relationLoader;
    }

    @Override
    public List<SongWithPlaylistSongs> convertRows(Cursor cursor) {
        final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int __cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(cursor, "song_id");
        final int __cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
        final int __cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int __cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
        final int __cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
        final int __cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
        final int __cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(cursor, "play_state");
        // Keyed by song row id, with an empty list for each song up front so the fetch can append
        // to it. Albums are keyed by album_id with null placeholders. For example, rows with ids 7
        // and 9, both on album 3, give {7: [], 9: []} and {3: null}.
        final LongSparseArray<ArrayList<PlaylistSong>> _collectionPlaylistSong = new LongSparseArray<ArrayList<PlaylistSong>>(10);
        final LongSparseArray<Album> _collectionAlbum = new LongSparseArray<Album>(10);
        while (cursor.moveToNext()) {
            final long _tmpKey = cursor.getLong(__cursorIndexOfId);
            // A duplicate song id keeps its first list instead of getting a fresh one.
            if (_collectionPlaylistSong.get(_tmpKey) == null) {
                _collectionPlaylistSong.put(_tmpKey, new ArrayList<PlaylistSong>());
            }
            _collectionAlbum.put(cursor.getLong(__cursorIndexOfAlbumId), null);
        }
        // Rewinds to before the first row so the second pass sees the whole page again.
        cursor.moveToPosition(-1);
        // Both fetches must finish before the second pass, which reads the albums and playlist
        // entries back out of these same maps.
        relationLoader.__fetchRelationshipplaylistSongAsappDataModelPlaylistSong(_collectionPlaylistSong);
        relationLoader.__fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
        final List<SongWithPlaylistSongs> _result = new ArrayList<SongWithPlaylistSongs>(cursor.getCount());
        while (cursor.moveToNext()) {
            final SongWithAlbum _tmpSongWithAlbum;
            // A row where every song column is NULL yields a null SongWithAlbum, but it still adds
            // a result with its playlist list.
            if (cursor.isNull(__cursorIndexOfId) && cursor.isNull(__cursorIndexOfSongId) && cursor.isNull(__cursorIndexOfAlbumId)
                    && cursor.isNull(__cursorIndexOfTitle) && cursor.isNull(__cursorIndexOfYear) && cursor.isNull(__cursorIndexOfFileUri)
                    && cursor.isNull(__cursorIndexOfIsFavorite) && cursor.isNull(__cursorIndexOfPlayState)) {
                _tmpSongWithAlbum = null;
            } else {
                final Song _tmpSong;
                if (cursor.isNull(__cursorIndexOfId) && cursor.isNull(__cursorIndexOfSongId) && cursor.isNull(__cursorIndexOfAlbumId)
                        && cursor.isNull(__cursorIndexOfTitle) && cursor.isNull(__cursorIndexOfYear) && cursor.isNull(__cursorIndexOfFileUri)
                        && cursor.isNull(__cursorIndexOfIsFavorite) && cursor.isNull(__cursorIndexOfPlayState)) {
                    _tmpSong = null;
                } else {
                    final long _tmpId = cursor.getLong(__cursorIndexOfId);
                    final long _tmpSongId = cursor.getLong(__cursorIndexOfSongId);
                    final long _tmpAlbumId = cursor.getLong(__cursorIndexOfAlbumId);
                    final String _tmpTitle = cursor.isNull(__cursorIndexOfTitle) ? null : cursor.getString(__cursorIndexOfTitle);
                    // year stays null when the column is NULL. is_favorite treats any non-zero int
                    // as true, and play_state is stored as an int and turned into Song.PlayState
                    // by the converter.
                    final Integer _tmpYear = cursor.isNull(__cursorIndexOfYear) ? null : Integer.valueOf(cursor.getInt(__cursorIndexOfYear));
                    final String _tmpFileUri = cursor.isNull(__cursorIndexOfFileUri) ? null : cursor.getString(__cursorIndexOfFileUri);
                    final boolean _tmpIsFavorite = cursor.getInt(__cursorIndexOfIsFavorite) != 0;
                    final int _tmpPlayStateValue = cursor.getInt(__cursorIndexOfPlayState);
                    final Song.PlayState _tmpPlayState = relationLoader.__playStateConverter.fromOrdinal(_tmpPlayStateValue);
                    _tmpSong = new Song(_tmpId, _tmpSongId, _tmpAlbumId, _tmpTitle, _tmpYear, _tmpFileUri, _tmpIsFavorite, _tmpPlayState);
                }
                // Null if the fetch found no album for this album_id, since the placeholder stays
                // null.
                final Album _tmpAlbum = _collectionAlbum.get(cursor.getLong(__cursorIndexOfAlbumId));
                _tmpSongWithAlbum = new SongWithAlbum(_tmpSong, _tmpAlbum);
            }
            ArrayList<PlaylistSong> _tmpPlaylistsCollection = _collectionPlaylistSong.get(cursor.getLong(__cursorIndexOfId));
            // Falls back to an empty list so a result never carries a null playlist collection.
            if (_tmpPlaylistsCollection == null) {
                _tmpPlaylistsCollection = new ArrayList<PlaylistSong>();
            }
            _result.add(new SongWithPlaylistSongs(_tmpSongWithAlbum, _tmpPlaylistsCollection));
        }
        return _result;
    }

}
