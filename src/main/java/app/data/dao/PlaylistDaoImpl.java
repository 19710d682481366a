/*
 * Implements PlaylistDao over a RoomDatabase. The constructor builds insert, delete and update
 * adapters for the `playlist` table and a reusable DELETE statement for the `playlist_song` join
 * table. Single-entity writes hand this DAO to separate callables, while batch writes and song
 * removal run their transaction inline; every write goes through CoroutinesRoom.execute with
 * inTransaction true. Reads acquire pooled queries, and getPlaylistsLive re-runs its query
 * whenever the playlist table changes. loadImageUris fills caller-supplied per-playlist lists of
 * album images in place, splitting large key sets to stay under the bind-parameter limit.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Playlist;
import app.media.AlbumImage;
import app.media.PlaylistWithSongImages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PlaylistDaoImpl implements PlaylistDao {
   public final RoomDatabase database;

   public final EntityInsertionAdapter<Playlist> insertionAdapter;

   public final EntityDeletionOrUpdateAdapter<Playlist> deletionAdapter;

   public final EntityDeletionOrUpdateAdapter<Playlist> updateAdapter;

   /**
    * Compiled once and reused through acquire and release, so repeated removals do not recompile
    * the DELETE.
    */
   public final SharedSQLiteStatement deleteSongStatement;

   public PlaylistDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Playlist>(database) {
          @Override
          public String createQuery() {
            // OR ABORT makes a key collision fail the statement with an exception rather than
            // replace the row. An id of 0 is sent as NULL so SQLite assigns the key.
            return "INSERT OR ABORT INTO `playlist` (`id`,`name`,`create_time`) VALUES (nullif(?, 0),?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Playlist value) {
            final Playlist entity = value;
            stmt.bindLong(1, entity.id);
            if (entity.name == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, entity.name);
            }
            // create_time is a primitive long and is always bound; getPlaylistsLive and the paged
            // query sort by it, newest first.
            stmt.bindLong(3, entity.createTime);
          }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(database) {
          @Override
          public String createQuery() {
            return "DELETE FROM `playlist` WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Playlist value) {
            // Matches by id alone; the other fields of the passed Playlist are ignored.
            stmt.bindLong(1, value.id);
          }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(database) {
          @Override
          public String createQuery() {
            // The row is found by its current id, the fourth parameter, and every column, id
            // included, is rewritten from the entity. OR ABORT turns a constraint violation into
            // an exception.
            return "UPDATE OR ABORT `playlist` SET `id` = ?,`name` = ?,`create_time` = ? WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Playlist value) {
            final Playlist entity = value;
            stmt.bindLong(1, entity.id);
            if (entity.name == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, entity.name);
            }
            stmt.bindLong(3, entity.createTime);
            // This is the same id as parameter 1, so an update never changes a playlist's key.
            stmt.bindLong(4, entity.id);
          }
      };
      this.deleteSongStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            return "DELETE FROM playlist_song WHERE song_id = ?";
          }
      };
   }

   @Override
   public Object insert(final Playlist entity, Continuation<? super Long> $completion) {
     // Hands the insert to CreatePlaylistCall with inTransaction true, so it runs on Room's
     // transaction executor.
     return CoroutinesRoom.execute(this.database, true, new CreatePlaylistCall(this, entity), $completion);
   }

   @Override
   public Object update(final Playlist entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new UpdatePlaylistCall(this, entity), $completion);
  }

  @Override
  public Object delete(final Playlist entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new DeletePlaylistCall(this, entity), $completion);
  }

  @Override
  public Object insertAll(final Playlist[] entity, Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Ids come back in array order, one per playlist. A key collision aborts, and because
          // the exception skips setTransactionSuccessful, the whole batch rolls back.
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Playlist[] entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Each playlist is deleted by id within one transaction, so a failure partway through
          // undoes the earlier deletions.
          deletionAdapter.handleMultiple(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPlaylistById(final long id, Continuation<? super Playlist> $completion) {
    final String _sql = "SELECT * FROM playlist WHERE id = ?";
    // One bind slot holds the id; the pooled query is released in the finally block after the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Playlist>() {
        @Override
        public Playlist call() throws Exception {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final Playlist _result;
            // Only the first row is read. With no matching row the result is null rather than an
            // exception.
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              _result = new Playlist(_tmpId,_tmpName,_tmpCreateTime);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        }
      }, $completion);
  }


  @Override
  public LiveData<List<Playlist>> getPlaylistsLive() {
    final String _sql = "SELECT * FROM playlist ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData recomputes this callable whenever the playlist table is invalidated while it is
    // observed, so the statement must outlive each run.
    return database.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<List<Playlist>>() {
      @Override
      public List<Playlist> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Playlist _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item = new Playlist(_tmpId,_tmpName,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes after each run; the statement stays acquired for the next
          // recomputation.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the garbage collector finalizes this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Expects each key to be a playlist id already mapped to a list. Matching image rows are
   * appended to those lists in place, and nothing is returned; an empty map runs no query.
   */
  public final void loadImageUris(final LongSparseArray<ArrayList<AlbumImage>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, the keys are split into chunks of at most
    // MAX_BIND_PARAMETER_CNT and each chunk recurses. With a limit of 999, 2,000 keys run as 999,
    // 999 and 2. The chunks hold the original lists, so results still land in the caller's map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AlbumImage>> _tmpInnerMap = new LongSparseArray<ArrayList<AlbumImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        _tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadImageUris(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AlbumImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; this is skipped when the key count is an exact multiple of
      // the limit.
      if (__tmpIndex > 0) {
        loadImageUris(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
   // Joins playlist_song to song_with_album, yielding one image_uri per song of each requested
   // playlist, duplicates included.
   _stringBuilder.append("SELECT `song_with_album`.`image_uri` AS `image_uri`,_junction.`playlist_id` FROM `playlist_song` AS _junction INNER JOIN `song_with_album` ON (_junction.`song_id` = `song_with_album`.`id`) WHERE _junction.`playlist_id` IN (");
   final int _inputSize = _map.size();
    // Writes one placeholder per key, so the count matches the bind loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
   try {
      // _junction.playlist_id
      final int _itemKeyIndex = 1;

      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      while(_cursor.moveToNext()) {
          final long _tmpKey;
          // Column 1 is the playlist_id selected second in the query; it picks which list to
          // append to.
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<AlbumImage> _tmpRelation = _map.get(_tmpKey);
          // Rows whose playlist id is not a key in the map are skipped.
          if (_tmpRelation != null) {
            final AlbumImage _item_1;
            final String _tmpImageUri;
            // A NULL image_uri still adds an AlbumImage, carrying null.
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            _item_1 = new AlbumImage(_tmpImageUri);
            _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  @Override
  public DataSource.Factory<Integer, PlaylistWithSongImages> getPlaylistsWithSongsPaged() {
    final String _sql = "SELECT * FROM playlist ORDER BY create_time DESC";
    // Acquired once per factory and shared by every data source it creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PlaylistWithSongImages>() {

      @Override
      public DataSource<Integer, PlaylistWithSongImages> create() {
        String tableName = "playlist_song";
        String joinTable = "song_with_album";
        String tableOfParentEntity = "playlist";
        // Passes this DAO, the shared playlist query and the names of the join, song_with_album
        // and playlist tables. inTransaction and registerObserverImmediately are both true.
        return new PlaylistWithSongsQuery(PlaylistDaoImpl.this, database, _statement, true, true,tableName,joinTable, tableOfParentEntity);
      }
    };
  }

  @Override
  public Object removeSongFromPlaylists(final long songId, Continuation<? super Unit> $completion) {
    return  CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and handed back in finally, after
        // endTransaction, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = deleteSongStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, songId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // Deletes every playlist_song row for the song across all playlists. A song in no
          // playlist deletes nothing and still succeeds.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return  Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteSongStatement.release(_stmt);
        }
      }
    }, $completion);
  }

}
