/*
 * Pages through Album rows for AlbumDaoImpl.getAllPaged. The LimitOffsetDataSource base runs the
 * shared query with LIMIT and OFFSET and calls convertRows on each page's cursor. The database,
 * query, flags and table names go straight to the base class.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.data.model.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumDataSource extends LimitOffsetDataSource<Album> {
    /**
     * tables names the tables whose changes invalidate this source; AlbumDaoImpl passes only
     * album.
     */
    public AlbumDataSource(DataSource.Factory<Integer, Album> factory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean registerObserverImmediately, String... tables) {
        super(db, query, inTransaction, registerObserverImmediately, tables);
    }

    @Override
    public List<Album> convertRows(Cursor cursor) {
        // Indices are looked up by column name once per page, so the mapping does not depend on
        // column order in SELECT *. A missing column throws IllegalArgumentException.
        final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int __cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
        final int __cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
        final int __cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int __cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
        final int __cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(cursor, "image_uri");

        final List<Album> _result = new ArrayList<Album>(cursor.getCount());
        // Mapping matches AlbumDaoImpl.getAll: id and album_id are read as primitives, while
        // artist_id, name, artist and image_uri keep NULL as null.
        while (cursor.moveToNext()) {
            final Album _item;
            final long _tmpId;
            _tmpId = cursor.getLong(__cursorIndexOfId);
            final long _tmpAlbumId;
            _tmpAlbumId = cursor.getLong(__cursorIndexOfAlbumId);
            final Long _tmpArtistId;
            if (cursor.isNull(__cursorIndexOfArtistId)) {
                _tmpArtistId = null;
            } else {
                _tmpArtistId = cursor.getLong(__cursorIndexOfArtistId);
            }
            final String _tmpName;
            if (cursor.isNull(__cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(__cursorIndexOfName);
            }
            final String _tmpArtist;
            if (cursor.isNull(__cursorIndexOfArtist)) {
                _tmpArtist = null;
            } else {
                _tmpArtist = cursor.getString(__cursorIndexOfArtist);
            }
            final String _tmpImageUri;
            if (cursor.isNull(__cursorIndexOfImageUri)) {
                _tmpImageUri = null;
            } else {
                _tmpImageUri = cursor.getString(__cursorIndexOfImageUri);
            }
            _item = new Album(_tmpId,_tmpAlbumId,_tmpArtistId,_tmpName,_tmpArtist,_tmpImageUri);
            _result.add(_item);
        }
        // Rows keep the cursor's order, which is the name ordering of the underlying query.
        return _result;
    }
}
