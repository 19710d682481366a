package app.data.dao;

import android.database.Cursor;

import app.media.Artist;

import j.c0.o_2;
import j.c0.w;

import java.util.ArrayList;
import java.util.List;

public class ArtistSummaryQuery extends j.c0.d0.a<Artist> {
    public ArtistSummaryQuery(ArtistSummaryOwner __ref, o_2 __db,
            w __query, boolean __fetchedFromSourceQuery, boolean __getCount,
            String... __tables) {
        super(__db, __query, __fetchedFromSourceQuery, __getCount, __tables);
    }

    @Override
    public List<Artist> i(final Cursor cursor) {
        final int _cursorIndexOfId = j.a0.a.s0(cursor, "id");
        final int _cursorIndexOfArtist = j.a0.a.s0(cursor, "artist");
        final int _cursorIndexOfCount = j.a0.a.s0(cursor, "count");
        final int _cursorIndexOfImageUri = j.a0.a.s0(cursor, "imageUri");
        final List<Artist> _result = new ArrayList<Artist>(cursor.getCount());
        while(cursor.moveToNext()) {
            final Artist _item;
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final String _tmpArtist;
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
            _item = new Artist(_tmpId,_tmpArtist,_tmpImageUri,_tmpCount);
            _result.add(_item);
        }
        return _result;
    }
}
