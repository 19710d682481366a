/*
 * Implements RadioDao on Room for the radio table. Writes are wrapped in Callables that begin a
 * transaction, run one adapter or shared statement, and end the transaction.
 * CoroutinesRoom.execute runs them and suspends the caller. The plain list queries block the
 * calling thread and map rows themselves. The paged queries return factories whose
 * LimitOffsetDataSource subclasses do the same row mapping and are invalidated when radio changes.
 * A single PlayStateConverter converts play_state in both directions, so the write binders and
 * every reader must stay in step with it.
 */
package app.data.dao;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import app.data.model.Radio;
import app.data.model.Song;
import app.prefs.PlayStateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RadioDaoImpl implements RadioDao {
   /**
    * Database that every adapter, shared statement and query here runs against; the Callables in
    * this package reach it directly to begin and end transactions.
    */
   public final RoomDatabase __db;
   /**
    * INSERT for all eight radio columns, used by InsertRadioCallable and InsertAllRadiosCallable.
    */
   public final EntityInsertionAdapter<Radio> __insertionAdapterOfRadio;
   /**
    * DELETE keyed only by id, used by DeleteRadioCallable.
    */
   public final EntityDeletionOrUpdateAdapter<Radio> __deletionAdapterOfRadio;
   /**
    * UPDATE of every radio column, keyed by id.
    */
   public final EntityDeletionOrUpdateAdapter<Radio> __updateAdapterOfRadio;
   /**
    * Converts Song.PlayState to and from the integer kept in play_state. It is used by the write
    * binders, the blocking queries and, through the factories, the paged data sources.
    */
   public final PlayStateConverter converter;
   /**
    * Each of these three statements is acquired, executed once and released inside its method's
    * Callable.
    */
   public final SharedSQLiteStatement __preparedStmtOfClearAll;
   public final SharedSQLiteStatement __preparedStmtOfResetPlayStates;
   public final SharedSQLiteStatement __preparedStmtOfUpdatePlayState;

   @Override
   public Object insert(Radio radio, Continuation<? super Long> continuation) {
      // The true flag makes CoroutinesRoom run the callable on Room's transaction executor. The
      // returned Object is either the row id or the coroutine suspension marker.
      return CoroutinesRoom.execute(this.__db, true, new InsertRadioCallable(this, radio), continuation);
   }

   @Override
   public Object insertAll(Radio[] radios, Continuation<? super List<Long>> continuation) {
      // All radios are inserted in one transaction, so the returned ids come back together or not
      // at all.
      return CoroutinesRoom.execute(this.__db, true, new InsertAllRadiosCallable(this, radios), continuation);
   }

   @Override
   public Object delete(Radio radio, Continuation<? super Unit> continuation) {
      // Only the radio's id decides which row is removed.
      return CoroutinesRoom.execute(this.__db, true, new DeleteRadioCallable(this, radio), continuation);
   }

   @Override
   public Object update(Radio radio, Continuation<? super Unit> continuation) {
      // Goes through the same transactional CoroutinesRoom path as insert and delete.
      return CoroutinesRoom.execute(this.__db, true, new UpdateRadioCall(this, radio), continuation);
   }

   @Override
   public DataSource.Factory<Integer, Radio> getFavoritesPaged() {
      // The query is acquired once here, and the factory passes that same object to every data
      // source it creates.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radio WHERE is_favorite = 1", 0);
      return new FavoritesFactory(_statement);
   }

   @Override
   public DataSource.Factory<Integer, Radio> getNotRecommendedPaged() {
      // This query has no parameters, so the 0 passed to acquire is the count of bind slots.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radio WHERE is_recommended = 0", 0);
      return new NotRecommendedFactory(_statement);
   }

   @Override
   public DataSource.Factory<Integer, Radio> getRecommendedPaged() {
      // Returns a fresh factory on each call; each factory holds its own query object.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radio WHERE is_recommended = 1", 0);
      return new RecommendedFactory(_statement);
   }

   @Override
   public Object clearAll(Continuation<? super Unit> continuation) {
      // Removes every radio row in one transaction.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired before the transaction and released in finally, after
            // endTransaction, so it is returned even when the delete throws.
            SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
            __db.assertNotMainThread();
            __db.beginTransaction();

            Unit unit;
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __preparedStmtOfClearAll.release(_stmt);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object resetPlayStates(Continuation<? super Unit> continuation) {
      // Sets every non-zero play_state back to 0 in one transaction.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = __preparedStmtOfResetPlayStates.acquire();
            __db.assertNotMainThread();
            __db.beginTransaction();

            Unit unit;
            try {
               // Rows already at 0 are skipped by the WHERE clause, so only rows that actually
               // change are written.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __preparedStmtOfResetPlayStates.release(_stmt);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object updatePlayState(final long id, final int playState, Continuation<? super Unit> continuation) {
      // Writes a raw play_state integer for one radio id, in its own transaction.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayState.acquire();
            // Bind indexes follow "SET play_state = ? WHERE id = ?", so index 1 is the state and
            // index 2 the id. For example, id 7 with playState 2 sets play_state to 2 on row 7.
            // The int is written as given, without the converter that insert and update use.
            _stmt.bindLong(1, playState);
            _stmt.bindLong(2, id);
            __db.assertNotMainThread();
            __db.beginTransaction();

            Unit unit;
            try {
               // An id that matches no row updates nothing and raises no error.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __preparedStmtOfUpdatePlayState.release(_stmt);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public List<Radio> getNotRecommended() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radio WHERE is_recommended = 0", 0);
      // Room throws here if a suspending transaction is active, so this blocking query is not
      // mixed into a coroutine transaction.
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      Object rows;
      try {
         // Columns are resolved by name once; a missing one throws before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
         int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
         int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
         int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
         int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
         // Presized to the row count, so no matching rows gives an empty list rather than null.
         ArrayList _result = new ArrayList(_cursor.getCount());

         // The only exit is the break when moveToNext returns false; rows is assigned there, just
         // before the loop ends.
         while(true) {
            if (!_cursor.moveToNext()) {
               rows = _result;
               break;
            }

            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpUrl;
            // A SQL NULL in a text column becomes a null field.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
               _tmpGenre = null;
            } else {
               _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }

            String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
               _tmpImage_uri = null;
            } else {
               _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }

            boolean _tmpIs_favorite;
            // Stored as integers, so any nonzero value reads as true.
            if (_cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
               _tmpIs_favorite = true;
            } else {
               _tmpIs_favorite = false;
            }

            boolean _tmpIs_recommended;
            if (_cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
               _tmpIs_recommended = true;
            } else {
               _tmpIs_recommended = false;
            }

            int _tmp = _cursor.getInt(_cursorIndexOfPlayState);
            // Decodes the stored integer through the same converter whose toOrdinal wrote it.
            Song.PlayState _tmpPlay_state = this.converter.fromOrdinal(_tmp);
            Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
            _result.add(_item);
         }
      } finally {
         // Runs even when a column lookup or a row read throws, so the cursor is closed and the
         // query is released back to Room's pool.
         _cursor.close();
         _statement.release();
      }

      return (List)rows;
   }

   @Override
   public List<Radio> getFavorites() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radio WHERE is_favorite = 1", 0);
      // Fails fast if a suspending transaction is active.
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      Object rows;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
         int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
         int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
         int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
         int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
         // The list starts at the cursor's size; an empty result is returned as an empty list.
         ArrayList _result = new ArrayList(_cursor.getCount());

         // Leaves through the break once moveToNext reports no more rows.
         while(true) {
            if (!_cursor.moveToNext()) {
               rows = _result;
               break;
            }

            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
               _tmpGenre = null;
            } else {
               _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }

            String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
               _tmpImage_uri = null;
            } else {
               _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }

            boolean _tmpIs_favorite;
            // 0 is false and every other stored value is true.
            if (_cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
               _tmpIs_favorite = true;
            } else {
               _tmpIs_favorite = false;
            }

            boolean _tmpIs_recommended;
            if (_cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
               _tmpIs_recommended = true;
            } else {
               _tmpIs_recommended = false;
            }

            int _tmp = _cursor.getInt(_cursorIndexOfPlayState);
            Song.PlayState _tmpPlay_state = this.converter.fromOrdinal(_tmp);
            Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
            _result.add(_item);
         }
      } finally {
         // Cleanup happens whether mapping finishes or throws.
         _cursor.close();
         _statement.release();
      }

      return (List)rows;
   }

   @Override
   public List<Radio> getRecommended() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radio WHERE is_recommended = 1", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      Object rows;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
         int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
         int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
         int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
         int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
         // Capacity comes from the cursor's row count.
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               rows = _result;
               break;
            }

            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
               _tmpGenre = null;
            } else {
               _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }

            String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
               _tmpImage_uri = null;
            } else {
               _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }

            boolean _tmpIs_favorite;
            if (_cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
               _tmpIs_favorite = true;
            } else {
               _tmpIs_favorite = false;
            }

            boolean _tmpIs_recommended;
            if (_cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
               _tmpIs_recommended = true;
            } else {
               _tmpIs_recommended = false;
            }

            int _tmp = _cursor.getInt(_cursorIndexOfPlayState);
            // fromOrdinal must stay the inverse of toOrdinal in the write binders, or stored
            // states would decode differently.
            Song.PlayState _tmpPlay_state = this.converter.fromOrdinal(_tmp);
            Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
            _result.add(_item);
         }
      } finally {
         // Closing the cursor first and then releasing the query returns both resources even if
         // mapping fails.
         _cursor.close();
         _statement.release();
      }

      return (List)rows;
   }

   /**
    * Creates the converter, the three entity adapters and the three shared statements once; every
    * DAO call reuses them.
    */
   public RadioDaoImpl(final RoomDatabase __db) {
      this.converter = new PlayStateConverter();
      this.__db = __db;
      this.__insertionAdapterOfRadio = new EntityInsertionAdapter<Radio>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns a bound id of 0 into NULL, so a radio with id 0 is inserted with
            // a NULL id while any other id goes in as given. OR ABORT makes a conflicting row
            // throw.
            return "INSERT OR ABORT INTO `radio` (`id`,`url`,`name`,`genre`,`image_uri`,`is_favorite`,`is_recommended`,`play_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Radio value) {
            // Parameter indexes match the column list above: 1 id, 2 url, 3 name, 4 genre, 5
            // image_uri, 6 is_favorite, 7 is_recommended, 8 play_state.
            statement.bindLong(1, value.id);
            // Null strings are bound with bindNull.
            if (value.url == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.url);
            }

            if (value.name == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.name);
            }

            if (value.genre == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.genre);
            }

            if (value.imageUri == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.imageUri);
            }

            // Booleans are written as 1 or 0, which the readers' nonzero test turns back into the
            // same value.
            statement.bindLong(6, (long)(value.isFavorite ? 1 : 0));
            statement.bindLong(7, (long)(value.isRecommended ? 1 : 0));
            // The state is stored through toOrdinal; readers reverse it with fromOrdinal.
            statement.bindLong(8, RadioDaoImpl.this.converter.toOrdinal(value.playState));
         }
      };
      this.__deletionAdapterOfRadio = new EntityDeletionOrUpdateAdapter<Radio>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `radio` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Radio value) {
            // Only the id is bound, so the other fields of the passed Radio have no effect on the
            // delete.
            statement.bindLong(1, value.id);
         }
      };
      this.__updateAdapterOfRadio = new EntityDeletionOrUpdateAdapter<Radio>(__db) {
         @Override
         public String createQuery() {
            // Parameters 1 to 8 set the columns and parameter 9 selects the row. Both are bound
            // from value.id, so the id is rewritten to its own value.
            return "UPDATE OR ABORT `radio` SET `id` = ?,`url` = ?,`name` = ?,`genre` = ?,`image_uri` = ?,`is_favorite` = ?,`is_recommended` = ?,`play_state` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Radio value) {
            // Indexes 1 to 8 follow the same column order as the insert binder.
            statement.bindLong(1, value.id);
            if (value.url == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.url);
            }

            if (value.name == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.name);
            }

            if (value.genre == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.genre);
            }

            if (value.imageUri == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.imageUri);
            }

            statement.bindLong(6, (long)(value.isFavorite ? 1 : 0));
            statement.bindLong(7, (long)(value.isRecommended ? 1 : 0));
            statement.bindLong(8, RadioDaoImpl.this.converter.toOrdinal(value.playState));
            // The WHERE id comes from the same field as the SET id, so a radio whose id matches no
            // row updates nothing.
            statement.bindLong(9, value.id);
         }
      };
      this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Deletes all rows without a filter.
            return "DELETE FROM radio";
         }
      };
      this.__preparedStmtOfResetPlayStates = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Only rows not already at 0 are touched.
            return "UPDATE radio SET play_state = 0 WHERE play_state != 0";
         }
      };
      this.__preparedStmtOfUpdatePlayState = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The first placeholder is the state and the second is the id; updatePlayState binds
            // them in that order.
            return "UPDATE radio SET play_state = ? WHERE id = ?";
         }
      };
   }

   // Paging factory over recommended radios (is_recommended = 1).
   public final class RecommendedFactory extends DataSource.Factory<Integer, Radio> {
      /**
       * Lets the data sources reach the outer DAO's converter from convertRows.
       */
      final RadioDaoImpl radioDao = RadioDaoImpl.this;
      private final RoomSQLiteQuery statement;

      RecommendedFactory(RoomSQLiteQuery statement) {
         this.statement = statement;
      }

      @Override
      public DataSource create() {
         // The false flag loads pages outside a transaction. The true flag registers the
         // invalidation observer on table radio at once, so any change to radio invalidates this
         // source and paging asks the factory for a new one.
         return new RecommendedDataSource(this, __db, statement, false, true, "radio");
      }
   }

   // Paging factory over favorite radios (is_favorite = 1).
   public final class FavoritesFactory extends DataSource.Factory<Integer, Radio> {
      /**
       * Gives FavoritesDataSource access to the DAO's converter.
       */
      final RadioDaoImpl radioDao = RadioDaoImpl.this;
      private final RoomSQLiteQuery statement;

      FavoritesFactory(RoomSQLiteQuery statement) {
         this.statement = statement;
      }

      @Override
      public DataSource create() {
         // Each new source reuses this factory's query and watches the radio table, so any write
         // to radio, favorite or not, invalidates it.
         return new FavoritesDataSource(this, __db, statement, false, true, "radio");
      }
   }

   // Paging factory over radios that are not recommended (is_recommended = 0).
   public final class NotRecommendedFactory extends DataSource.Factory<Integer, Radio> {
      /**
       * Exposes the enclosing DAO to NotRecommendedDataSource.
       */
      final RadioDaoImpl radioDao = RadioDaoImpl.this;
      private final RoomSQLiteQuery statement;

      NotRecommendedFactory(RoomSQLiteQuery statement) {
         this.statement = statement;
      }

      @Override
      public DataSource create() {
         // Every source created here shares one query object and is invalidated by changes to
         // radio.
         return new NotRecommendedDataSource(this, __db, statement, false, true, "radio");
      }
   }
}
