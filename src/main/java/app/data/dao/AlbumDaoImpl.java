/*
 * Stores and reads Album rows in the `album` table through a RoomDatabase, exposing suspend-style
 * calls that take a Continuation and return Object. The constructor builds two adapters: an
 * insert-or-replace adapter for inserts and a delete-by-id adapter that DeleteAlbumsCallable uses.
 * Each write runs on Room's coroutine write path and wraps its work in a transaction. Reads
 * acquire a pooled RoomSQLiteQuery, map cursor rows to Album objects and release the query
 * afterwards. getAllPaged hands the same name-ordered query to AlbumDataSource for paging.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Album;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDaoImpl implements AlbumDao {
   // DeleteAlbumsCallable reads this field and the deletion adapter directly to run its own
   // transaction.
   public final RoomDatabase __db;

   // Binds all six album columns; it is built once and reused by every insertAll call.
   public final EntityInsertionAdapter<Album> __insertionAdapterOfAlbum;

   public final EntityDeletionOrUpdateAdapter<Album> __deletionAdapterOfAlbum;

   private final AtomicBoolean __preparedFlag = new AtomicBoolean(false);

   private final AtomicBoolean __itemDeleteFlag = new AtomicBoolean(false);

   public AlbumDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfAlbum = new EntityInsertionAdapter<Album>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means an album whose key collides with an existing row overwrites that
            // row instead of failing. nullif(?, 0) sends an id of 0 as NULL, so an unsaved album
            // with id 0 gets a key chosen by SQLite rather than being stored as 0.
            return "INSERT OR REPLACE INTO `album` (`id`,`album_id`,`artist_id`,`name`,`artist`,`image_uri`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Album value) {
            final Album entity = value;
            stmt.bindLong(1, entity.id);
            stmt.bindLong(2, entity.albumId);
            // Bind positions follow the column list in createQuery. The nullable fields artistId,
            // name, artist and imageUri bind SQL NULL when unset.
            if (entity.artistId == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindLong(3, entity.artistId);
            }
            if (entity.name == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, entity.name);
            }
            if (entity.artist == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, entity.artist);
            }
            if (entity.imageUri == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, entity.imageUri);
            }
          }
      };
      this.__deletionAdapterOfAlbum = new EntityDeletionOrUpdateAdapter<Album>(__db) {
         @Override
         public String createQuery() {
            // Only the id is bound, so a deletion matches by primary key and ignores every other
            // field of the passed Album.
            return "DELETE FROM `album` WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Album value) {
            stmt.bindLong(1, value.id);
          }
      };
   }

   @Override
   public Object replaceAllItems(final List<Album> oldItems,
       final List<Album> newItems, final Continuation<? super List<Long>> $completion) {
     // withTransaction keeps the whole default implementation from AlbumDao in one transaction.
     // The calls it makes back into this DAO therefore commit together, or roll back together if
     // one of them throws.
     return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<Long>>, Object>() {
       @Override
       public Object invoke(final Continuation<? super List<Long>> p1) {
         return AlbumDao.DefaultImpls.replaceAllItems(AlbumDaoImpl.this, oldItems, newItems, p1);
       }
    }, $completion);
  }

  @Override
  public Object insertAll(final Album[] albums, Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Fails fast on the main thread unless the database allows main-thread queries.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Returns one row id per album, in array order. Under OR REPLACE, a colliding album
          // still yields the id of its new row.
          List<Long> _result = __insertionAdapterOfAlbum.insertAndReturnIdsList(albums);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // If setTransactionSuccessful was not reached, ending the transaction here rolls back
          // every insert from this call.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs DeleteAlbumsCallable on the write path; that callable deletes every given album by id
  // inside one transaction.
  public Object deleteAll(final Album[] albums, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteAlbumsCallable(this, albums), $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Album>> $completion) {
    final String _sql = "SELECT * FROM album ORDER BY name";
        // The query takes no arguments and comes from Room's pool, so it must be released; the
        // finally block below does that after the cursor is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets coroutine cancellation cancel the running query instead of waiting for it to
        // finish.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Album>>() {
          @Override
          public List<Album> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
              final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
              final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
              // Sized to the row count so the list does not grow while filling. Rows arrive sorted
              // by name, and SQLite puts NULL names first.
              final List<Album> _result = new ArrayList<Album>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final Album _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final Long _tmpArtistId;
                // artist_id is read as a nullable Long, so a NULL column stays null instead of
                // becoming 0.
                if (_cursor.isNull(_cursorIndexOfArtistId)) {
                  _tmpArtistId = null;
                } else {
                  _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpArtist;
                if (_cursor.isNull(_cursorIndexOfArtist)) {
                  _tmpArtist = null;
                } else {
                  _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                }
                final String _tmpImageUri;
                if (_cursor.isNull(_cursorIndexOfImageUri)) {
                  _tmpImageUri = null;
                } else {
                  _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
                }
                _item = new Album(_tmpId,_tmpAlbumId,_tmpArtistId,_tmpName,_tmpArtist,_tmpImageUri);
                _result.add(_item);
              }
              return _result;
            } finally {
              // Runs whether mapping succeeds or throws, so neither the cursor nor the pooled
              // query is left held.
              _cursor.close();
              _statement.release();
            }
          }
        }, $completion);
   }

   @Override
   public DataSource.Factory<Integer, Album> getAllPaged() {
     final String _sql = "SELECT * FROM album ORDER BY name";
     // Acquired once per factory and shared by every AlbumDataSource it creates; it is not
     // released here.
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
     return new DataSource.Factory<Integer, Album>() {
         @Override
         public DataSource<Integer, Album> create() {
           // Each call builds a fresh data source over the same query. The album table name lets
           // the source be invalidated when that table changes, and registerObserverImmediately is
           // true so observation starts at construction.
           return new AlbumDataSource(this, __db, _statement, false, true, "album");
         }
     };
   }
}
