/*
 * Converts a page of song rows into SongWithAlbum objects, each holding a Song plus the Album
 * found for its album_id. convertRows first walks the cursor to collect the distinct album ids as
 * keys in a LongSparseArray. It then rewinds, passes that array to the owner's album relationship
 * fetch, and walks the cursor again to build one Song per row and look up its Album by key. The
 * PlayState converter comes from the owning SongDaoImpl.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.data.model.Album;
import app.data.model.Song;
import app.data.model.SongWithAlbum;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class SongDetailListQuery extends LimitOffsetDataSource<SongWithAlbum> {
    public final SongDaoImpl owner;

    public SongDetailListQuery(SongDaoImpl __ref, RoomDatabase __db,
            RoomSQLiteQuery __query, boolean inTransaction, boolean registerObserverImmediately,
            String... __tables) {
        super(__db, __query, inTransaction, registerObserverImmediately, __tables);
        owner = __ref;
    }

    @Override
    public List<SongWithAlbum> convertRows(Cursor cursor) {
        final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(cursor, "song_id");
        final int cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
        final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
        final int cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
        final int cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
        final int cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(cursor, "play_state");
        // The keys are album ids whose values start as null. Putting the same album id twice still
        // leaves a single key.
        final LongSparseArray<Album> _collectionAlbum =new LongSparseArray<Album>(10);
        while (cursor.moveToNext()) {
            final long _item;
            _item = cursor.getLong(cursorIndexOfAlbumId);
            _collectionAlbum.put(_item,null);
        }
        // Resetting to position -1 lets the second while loop start again at the first row.
        // Without it, the result would be empty.
        cursor.moveToPosition(-1);
        // The fetch runs before any result is built, and the lookups below read whatever the array
        // then holds.
        owner.__fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
        final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(cursor.getCount());
        while (cursor.moveToNext()) {
            final SongWithAlbum _item_1;
            final Song _tmpSong;
            // The Song is null only when all eight columns are NULL. Any non-NULL column produces
            // a Song.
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
                // year is read into a nullable Integer, so a NULL year stays null rather than
                // becoming 0.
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
                // is_favorite is stored as an integer. 0 gives false, and 1 or any other nonzero
                // value gives true.
                _tmp = cursor.getInt(cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(cursorIndexOfPlayState);
                // The int in play_state is mapped to a Song.PlayState by
                // owner.__playStateConverter.fromOrdinal.
                _tmpPlayState = owner.__playStateConverter.fromOrdinal(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
            } else {
                _tmpSong = null;
            }
            final Album _tmpAlbum;
            final long _tmpKey;
            // The album key is read even when the Song is null. The Album is whatever the array
            // holds for that key, which may be null.
            _tmpKey = cursor.getLong(cursorIndexOfAlbumId);
            _tmpAlbum = _collectionAlbum.get(_tmpKey);
            _item_1 = new SongWithAlbum(_tmpSong,_tmpAlbum);
            _result.add(_item_1);
        }
        return _result;
    }
}
