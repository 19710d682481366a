/*
 * Converts a page of playlist rows into PlaylistWithSongImages, pairing each Playlist with a list
 * of AlbumImage. convertRows makes two passes over the cursor. The first pass gathers each
 * distinct playlist id into a map of empty lists, and the map then goes to owner.loadImageUris.
 * The second pass builds one result per row from the row's columns and the list the map holds for
 * that row's id.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.data.model.Playlist;
import app.media.AlbumImage;
import app.media.PlaylistWithSongImages;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class PlaylistWithSongsQuery extends LimitOffsetDataSource<PlaylistWithSongImages> {
    public final PlaylistDaoImpl owner;

    public PlaylistWithSongsQuery(PlaylistDaoImpl __ref, RoomDatabase __db,
            RoomSQLiteQuery __query, boolean inTransaction, boolean registerObserverImmediately,
            String... __tables) {
        super(__db, __query, inTransaction, registerObserverImmediately, __tables);
        owner = __ref;
    }

    @Override
    public List<PlaylistWithSongImages> convertRows(Cursor cursor) {
        final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        // The map is keyed by the id column, and 10 is only its starting capacity.
        final LongSparseArray<ArrayList<AlbumImage>> _collectionAlbumImages =new LongSparseArray<ArrayList<AlbumImage>>(10);
        while (cursor.moveToNext()) {
            final long _item;
            _item = cursor.getLong(cursorIndexOfId);
            // A repeated id keeps its first list, so all rows that share an id share one list
            // object.
            if ((_collectionAlbumImages.get(_item) == null)) {
                _collectionAlbumImages.put(_item, new ArrayList<AlbumImage>()); // NOPMD - avoid instantiating new objects inside loops
            }
        }
        // Rewinds to before the first row. Without this, the second loop's moveToNext would find
        // no rows and the result would be empty.
        cursor.moveToPosition(-1);
        // The map is handed over before any result is built, and the second pass reads back
        // whatever lists it then holds.
        owner.loadImageUris(_collectionAlbumImages);
        final List<PlaylistWithSongImages> _result = new ArrayList<PlaylistWithSongImages>(cursor.getCount());
        while (cursor.moveToNext()) {
            final PlaylistWithSongImages _item_1;
            final Playlist _tmpPlaylist;
            // A null Playlist is produced only when id, name and create_time are all NULL.
            // Otherwise a NULL name stays null inside the Playlist.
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
            _tmpList = _collectionAlbumImages.get(_tmpKey);
            final ArrayList<AlbumImage> _tmpAlbumImagesCollection;
            // An id that is not present in the map gets a fresh empty list, so the result never
            // carries a null list.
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
