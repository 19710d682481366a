/*
 * Builds SongWithPlaylistSongs results from a page of song rows, pairing each row's SongWithAlbum
 * with the PlaylistSong list kept under the row's id. Which rows come back is decided by the query
 * passed to the constructor, and the conversion reads the same eight columns whatever that query
 * is. A first pass over the cursor collects row ids into a map of empty lists and album ids into
 * an album map. After a rewind, both maps go to the owner's relationship fetch methods. A second
 * pass then assembles one result per row from its columns and the two maps.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.data.model.Album;
import app.data.model.PlaylistSong;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.media.SongWithPlaylistSongs;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class SongDetailsByArtistQuery extends LimitOffsetDataSource<SongWithPlaylistSongs> {
    public final SongDaoImpl owner;

    public SongDetailsByArtistQuery(SongDaoImpl __ref, RoomDatabase __db,
            RoomSQLiteQuery __query, boolean inTransaction, boolean registerObserverImmediately,
            String... __tables) {
        super(__db, __query, inTransaction, registerObserverImmediately, __tables);
        owner = __ref;
    }

    @Override
    public List<SongWithPlaylistSongs> convertRows(Cursor cursor) {
        final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(cursor, "song_id");
        final int cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
        final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
        final int cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
        final int cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
        final int cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(cursor, "play_state");
        // Keyed by the row's id column, not song_id, with one PlaylistSong list per distinct id.
        final LongSparseArray<ArrayList<PlaylistSong>> _collectionPlaylistSongs =new LongSparseArray<ArrayList<PlaylistSong>>(10);
        // Keyed by album_id, with values null until the fetch. A repeated album id stays one key.
        final LongSparseArray<Album> _collectionAlbum =new LongSparseArray<Album>(10);
        while (cursor.moveToNext()) {
            final long _item;
            _item = cursor.getLong(cursorIndexOfId);
            // A second row with the same id reuses the existing list instead of replacing it.
            if ((_collectionPlaylistSongs.get(_item) == null)) {
                _collectionPlaylistSongs.put(_item, new ArrayList<PlaylistSong>()); // NOPMD - avoid instantiating new objects inside loops
            }
            final long _item_1;
            _item_1 = cursor.getLong(cursorIndexOfAlbumId);
            _collectionAlbum.put(_item_1,null);
        }
        // Moves back before the first row. Without this, the second loop would see no rows and
        // return an empty list.
        cursor.moveToPosition(-1);
        // Both maps are passed on before the second pass, which uses whatever they contain
        // afterwards.
        owner.__fetchRelationshipplaylistSongAsappDataModelPlaylistSong(_collectionPlaylistSongs);
        owner.__fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
        final List<SongWithPlaylistSongs> _result = new ArrayList<SongWithPlaylistSongs>(cursor.getCount());
        while (cursor.moveToNext()) {
            final SongWithPlaylistSongs _item_2;
            final SongWithAlbum _tmpSongWithAlbum;
            // Yields a null SongWithAlbum only if every one of the eight song columns is NULL.
            if (!((cursor.isNull(cursorIndexOfId) && cursor.isNull(cursorIndexOfSongId) && cursor.isNull(cursorIndexOfAlbumId) && cursor.isNull(cursorIndexOfTitle) && cursor.isNull(cursorIndexOfYear) && cursor.isNull(cursorIndexOfFileUri) && cursor.isNull(cursorIndexOfIsFavorite) && cursor.isNull(cursorIndexOfPlayState)))) {
                final Song _tmpSong;
                final Album _tmpAlbum;
                // Repeats the all-NULL test to decide whether a Song is built. A NULL title or
                // file_uri stays null, and year stays a nullable Integer.
                if (!((cursor.isNull(cursorIndexOfId) && cursor.isNull(cursorIndexOfSongId) && cursor.isNull(cursorIndexOfAlbumId) && cursor.isNull(cursorIndexOfTitle) && cursor.isNull(cursorIndexOfYear) && cursor.isNull(cursorIndexOfFileUri) && cursor.isNull(cursorIndexOfIsFavorite) && cursor.isNull(cursorIndexOfPlayState)))) {
                    final long _tmpId;
                    _tmpId = cursor.getLong(cursorIndexOfId);
                    final long _tmpSongId;
                    _tmpSongId = cursor.getLong(cursorIndexOfSongId);
                    final long _tmpAlbumId;
                    _tmpAlbumId = cursor.getLong(cursorIndexOfAlbumId);
                    final String _tmpTitle;
                    if (cursor.isNull(cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(cursorIndexOfTitle);
                    }
                    final Integer _tmpYear;
                    if (cursor.isNull(cursorIndexOfYear)) {
                        _tmpYear = null;
                    } else {
                        _tmpYear = cursor.getInt(cursorIndexOfYear);
                    }
                    final String _tmpFileUri;
                    if (cursor.isNull(cursorIndexOfFileUri)) {
                        _tmpFileUri = null;
                    } else {
                        _tmpFileUri = cursor.getString(cursorIndexOfFileUri);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp;
                    _tmp = cursor.getInt(cursorIndexOfIsFavorite);
                    // is_favorite is an integer flag: 0 becomes false, and any nonzero value such
                    // as 1 becomes true.
                    _tmpIsFavorite = _tmp != 0;
                    final Song.PlayState _tmpPlayState;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(cursorIndexOfPlayState);
                    // The stored play_state int is turned into a Song.PlayState through the
                    // owner's converter.
                    _tmpPlayState = owner.__playStateConverter.fromOrdinal(_tmp_1);
                    _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
                } else {
                    _tmpSong = null;
                }
                final long _tmpKey;
                _tmpKey = cursor.getLong(cursorIndexOfAlbumId);
                // The Album comes from the album map by album_id and is null if the map has none
                // for that key.
                _tmpAlbum = _collectionAlbum.get(_tmpKey);
                _tmpSongWithAlbum = new SongWithAlbum(_tmpSong,_tmpAlbum);
            } else {
                _tmpSongWithAlbum = null;
            }
            final ArrayList<PlaylistSong> _tmpList;
            final long _tmpKey_1;
            // The id key is read again for the list lookup, whether or not a SongWithAlbum was
            // built.
            _tmpKey_1 = cursor.getLong(cursorIndexOfId);
            _tmpList = _collectionPlaylistSongs.get(_tmpKey_1);
            final ArrayList<PlaylistSong> _tmpPlaylistSongsCollection;
            // When no list exists for the id, a new empty list is used, so the PlaylistSong list
            // is never null.
            if (_tmpList != null) {
                _tmpPlaylistSongsCollection = _tmpList;
            } else {
                _tmpPlaylistSongsCollection = new ArrayList<PlaylistSong>();
            }
            _item_2 = new SongWithPlaylistSongs(_tmpSongWithAlbum,_tmpPlaylistSongsCollection);
            _result.add(_item_2);
        }
        return _result;
    }
}
