/*
 * Turns each page of rows from a paged LIMIT/OFFSET query into Artist objects. The Room base class
 * runs the query for a page and hands the cursor to convertRows, which reads four named columns
 * from each row.
 */
package app.data.dao;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.media.Artist;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class ArtistSummaryQuery extends LimitOffsetDataSource<Artist> {
    public ArtistSummaryQuery(SongDaoImpl __ref, RoomDatabase __db,
            RoomSQLiteQuery __query, boolean inTransaction, boolean registerObserverImmediately,
            String... __tables) {
        super(__db, __query, inTransaction, registerObserverImmediately, __tables);
    }

    @Override
    public List<Artist> convertRows(final Cursor cursor) {
        // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow
        // fails at once if the query returns no column called id, artist, count or imageUri.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(cursor, "imageUri");
        final List<Artist> _result = new ArrayList<Artist>(cursor.getCount());
        while(cursor.moveToNext()) {
            final Artist _item;
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final String _tmpArtist;
            // artist and imageUri may be NULL in a row and then stay null in the Artist, while id
            // and count are read as primitives.
            if (cursor.isNull(_cursorIndexOfArtist)) {
                _tmpArtist = null;
            } else {
                _tmpArtist = cursor.getString(_cursorIndexOfArtist);
            }
            final int _tmpCount;
            _tmpCount = cursor.getInt(_cursorIndexOfCount);
            final String _tmpImageUri;
            if (cursor.isNull(_cursorIndexOfImageUri)) {
                _tmpImageUri = null;
            } else {
                _tmpImageUri = cursor.getString(_cursorIndexOfImageUri);
            }
            // The constructor takes imageUri before count, which is the reverse of the order the
            // columns are read above.
            _item = new Artist(_tmpId,_tmpArtist,_tmpImageUri,_tmpCount);
            _result.add(_item);
        }
        return _result;
    }
}
