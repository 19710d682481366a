package app.data.dao;

import android.database.Cursor;

import app.data.model.Album;
import app.data.model.Song;
import app.data.model.SongWithAlbum;

import j.c0.o_2;
import j.c0.w;

import java.util.ArrayList;
import java.util.List;

public class SongDetailListQuery extends j.c0.d0.a<SongWithAlbum> {
    public final SongDetailListOwner owner;

    public SongDetailListQuery(SongDetailListOwner __ref, o_2 __db,
            w __query, boolean __fetchedFromSourceQuery, boolean __getCount,
            String... __tables) {
        super(__db, __query, __fetchedFromSourceQuery, __getCount, __tables);
        owner = __ref;
    }

    @Override
    public List<SongWithAlbum> i(Cursor cursor) {
        final int cursorIndexOfId = j.a0.a.s0(cursor, "id");
        final int cursorIndexOfId_1 = j.a0.a.s0(cursor, "song_id");
        final int cursorIndexOfAlbumId = j.a0.a.s0(cursor, "album_id");
        final int cursorIndexOfTitle = j.a0.a.s0(cursor, "title");
        final int cursorIndexOfYear = j.a0.a.s0(cursor, "year");
        final int cursorIndexOfFileUri = j.a0.a.s0(cursor, "file_uri");
        final int cursorIndexOfIsFavorite = j.a0.a.s0(cursor, "is_favorite");
        final int cursorIndexOfPlayState = j.a0.a.s0(cursor, "play_state");
        final j.f.e<Album> _collectionAlbum6 =new j.f.e<Album>(10);
        while (cursor.moveToNext()) {
            final long _item;
            _item = cursor.getLong(cursorIndexOfAlbumId);
            _collectionAlbum6.k(_item,null);
        }
        cursor.moveToPosition(-1);
        owner.dao.loadAlbums(_collectionAlbum6);
        final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(cursor.getCount());
        while (cursor.moveToNext()) {
            final SongWithAlbum _item_1;
            final Song _tmpSong;
            if (!((cursor.isNull(cursorIndexOfId) && cursor.isNull(cursorIndexOfId_1) && cursor.isNull(cursorIndexOfAlbumId) && cursor.isNull(cursorIndexOfTitle) && cursor.isNull(cursorIndexOfYear) && cursor.isNull(cursorIndexOfFileUri) && cursor.isNull(cursorIndexOfIsFavorite) && cursor.isNull(cursorIndexOfPlayState)))) {
                final long _tmpId;
                _tmpId = cursor.getLong(cursorIndexOfId);
                final long _tmpSongId;
                _tmpSongId = cursor.getLong(cursorIndexOfId_1);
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
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(cursorIndexOfPlayState);
                _tmpPlayState = owner.dao.converter.toPlayState(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
            } else {
                _tmpSong = null;
            }
            final Album _tmpAlbum;
            final long _tmpKey;
            _tmpKey = cursor.getLong(cursorIndexOfAlbumId);
            _tmpAlbum = _collectionAlbum6.g(_tmpKey);
            _item_1 = new SongWithAlbum(_tmpSong,_tmpAlbum);
            _result.add(_item_1);
        }
        return _result;
    }
}
