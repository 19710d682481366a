package app.data.dao;

import android.database.Cursor;

import app.data.model.Playlist;
import app.media.AlbumImage;
import app.media.PlaylistWithSongImages;

import j.c0.o_2;
import j.c0.w;

import java.util.ArrayList;
import java.util.List;

public class PlaylistWithSongsQuery extends j.c0.d0.a<PlaylistWithSongImages> {
    public final PlaylistWithSongsOwner owner;

    public PlaylistWithSongsQuery(PlaylistWithSongsOwner __ref, o_2 __db,
            w __query, boolean __fetchedFromSourceQuery, boolean __getCount,
            String... __tables) {
        super(__db, __query, __fetchedFromSourceQuery, __getCount, __tables);
        owner = __ref;
    }

    @Override
    public List<PlaylistWithSongImages> i(Cursor cursor) {
        final int cursorIndexOfId = j.a0.a.s0(cursor, "id");
        final int cursorIndexOfName = j.a0.a.s0(cursor, "name");
        final int cursorIndexOfCreateTime = j.a0.a.s0(cursor, "create_time");
        final j.f.e<ArrayList<AlbumImage>> _collectionAlbumImages7 =new j.f.e<ArrayList<AlbumImage>>(10);
        while (cursor.moveToNext()) {
            final long _item;
            _item = cursor.getLong(cursorIndexOfId);
            if ((_collectionAlbumImages7.g(_item) == null)) {
                _collectionAlbumImages7.k(_item, new ArrayList<AlbumImage>()); // NOPMD - avoid instantiating new objects inside loops
            }
        }
        cursor.moveToPosition(-1);
        owner.dao.loadImageUris(_collectionAlbumImages7);
        final List<PlaylistWithSongImages> _result = new ArrayList<PlaylistWithSongImages>(cursor.getCount());
        while (cursor.moveToNext()) {
            final PlaylistWithSongImages _item_1;
            final Playlist _tmpPlaylist;
            if (!((cursor.isNull(cursorIndexOfId) && cursor.isNull(cursorIndexOfName) && cursor.isNull(cursorIndexOfCreateTime)))) {
                final long _tmpId;
                _tmpId = cursor.getLong(cursorIndexOfId);
                final String _tmpName;
                if (cursor.isNull(cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(cursorIndexOfName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                _tmpPlaylist = new Playlist(_tmpId,_tmpName,_tmpCreateTime);
            } else {
                _tmpPlaylist = null;
            }
            final ArrayList<AlbumImage> _tmpList;
            final long _tmpKey;
            _tmpKey = cursor.getLong(cursorIndexOfId);
            _tmpList = _collectionAlbumImages7.g(_tmpKey);
            final ArrayList<AlbumImage> _tmpAlbumImagesCollection;
            if (_tmpList != null) {
                _tmpAlbumImagesCollection = _tmpList;
            } else {
                _tmpAlbumImagesCollection = new ArrayList<AlbumImage>();
            }
            _item_1 = new PlaylistWithSongImages(_tmpPlaylist,_tmpAlbumImagesCollection);
            _result.add(_item_1);
        }
        return _result;
    }
}
