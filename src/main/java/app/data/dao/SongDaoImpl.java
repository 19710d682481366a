/*
 * Stores, reads and pages song rows through Room, pairing each song with its album row and, for
 * the paged queries, with its playlist_song rows. The constructor builds the insert, delete and
 * update adapters and two reusable UPDATE statements once, all on the same database. The suspend
 * methods run their work through CoroutinesRoom or withTransaction and deliver the result to the
 * given Continuation. Relation reads walk the song cursor twice: the first pass collects distinct
 * album ids into a LongSparseArray, one IN query fills it, the cursor is rewound, and the second
 * pass pairs each Song with its Album. The paged getters bind one statement and return factories
 * whose create methods all hand out that same statement.
 */
package app.data.dao;

import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Album;
import app.data.model.PlaylistSong;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.media.Artist;
import app.media.SongWithPlaylistSongs;
import app.prefs.PlayStateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Every adapter and shared statement is built in the constructor against the RoomDatabase passed
 * in, so an instance only works with the database it was created with.
 */
public final class SongDaoImpl implements SongDao {
  /**
   * Turns Song.PlayState into the integer written to play_state in both insert and update binds,
   * and turns the stored integer back into a PlayState on every read here; resetPlayStates and
   * updatePlayState write raw integers and do not use it.
   */
  public final PlayStateConverter __playStateConverter = new PlayStateConverter();

  /**
   * The one database that every query, transaction and adapter in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole Song rows; used by insertAll, and by replaceSongs for songs whose id is not
   * positive.
   */
  public final EntityInsertionAdapter<Song> __insertionAdapterOfSong;

  /**
   * Matches rows by primary key only, so every field of the passed Song except id is ignored; used
   * by replaceSongs for the old songs.
   */
  public final EntityDeletionOrUpdateAdapter<Song> __deletionAdapterOfSong;

  /**
   * Rewrites all eight columns of the row whose id matches; replaceSongs uses it for songs whose
   * id is positive.
   */
  public final EntityDeletionOrUpdateAdapter<Song> __updateAdapterOfSong;

  /**
   * SharedSQLiteStatement hands out a compiled statement on acquire and takes it back on release,
   * so each use has to pair the two, as resetPlayStates and updatePlayState do in their finally
   * blocks.
   */
  public final SharedSQLiteStatement __preparedStmtOfResetPlayStates;

  /**
   * Placeholder order is play_state first and id second, and updatePlayState binds in that order.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePlayState;

  public SongDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Song built with id 0 gets a key chosen by SQLite
        // when id is an INTEGER PRIMARY KEY. OR REPLACE deletes any existing row that conflicts on
        // a key and writes the new one in its place.
        return "INSERT OR REPLACE INTO `song` (`id`,`song_id`,`album_id`,`title`,`year`,`file_uri`,`is_favorite`,`play_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        // Bound as a plain long; an id of 0 reaches the nullif in the SQL and becomes NULL there.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.songId);
        stmt.bindLong(3, value.albumId);
        // title, year and fileUri are nullable, so each is bound as SQL NULL when absent rather
        // than as an empty or zero value.
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.year == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.year);
        }
        if (value.fileUri == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileUri);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
        // nonzero value as true, and getFavoriteSongs matches on exactly 1.
        final int _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The converter's integer for the PlayState is what readers later pass back to
        // fromOrdinal, so both directions must use the same mapping.
        stmt.bindLong(8, __playStateConverter.toOrdinal(value.playState));
      }
    };
    this.__deletionAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // Deleting a Song whose id has no row removes nothing and raises no error.
        return "DELETE FROM `song` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo only this statement's change and throw, which
        // also ends the surrounding transaction with an exception.
        return "UPDATE OR ABORT `song` SET `id` = ?,`song_id` = ?,`album_id` = ?,`title` = ?,`year` = ?,`file_uri` = ?,`is_favorite` = ?,`play_state` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        // id is bound twice, at position 1 as the new value and at position 9 to pick the row.
        // Both come from value.id, so this adapter never changes a row's key.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.songId);
        stmt.bindLong(3, value.albumId);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.year == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.year);
        }
        if (value.fileUri == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileUri);
        }
        final int _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, __playStateConverter.toOrdinal(value.playState));
        // Parameter 9 feeds the WHERE clause; without it the statement would have an unbound
        // placeholder and match no row.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfResetPlayStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause skips rows that already hold 0, so only rows whose value changes are
        // touched.
        final String _query = "UPDATE song SET play_state = 0 WHERE play_state != 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE song SET play_state = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object update(final Song item, final Continuation<? super Unit> continuation) {
    final Song song = (Song) item;
    // The song is passed to UpdateSongCallable, and the true flag makes Room run that callable
    // inside a transaction on its own executor.
    return CoroutinesRoom.execute(__db, true, new UpdateSongCallable(this, song), continuation);
  }

  @Override
  public Object getSongsWithAlbums(final Continuation<? super List<SongWithAlbum>> continuation) {
    // Fetches every song ordered by title. The true flag runs the callable inside a transaction,
    // so the song query and the album lookup see the same data.
    final String _sql = "SELECT * FROM song ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SongWithAlbum>>() {
      @Override
      public List<SongWithAlbum> call() throws Exception {
        // The transaction spans both the song cursor and the album IN query made by the relation
        // helper.
        __db.beginTransaction();
        try {
          // No cancellation signal is passed to the query itself, and the cursor is walked twice
          // below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each column index is looked up once before the loops. getColumnIndexOrThrow throws
            // if the result set lacks the column, which fails the call before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
            // Puts each album_id in as a key with a null value. Repeated ids collapse into one
            // key: songs with album ids 3, 3 and 7 leave keys {3, 7}, so the lookup asks for two
            // albums, not three.
            final LongSparseArray<Album> _collectionAlbum = new LongSparseArray<Album>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAlbumId);
              _collectionAlbum.put(_tmpKey, null);
            }
            // Moves the cursor back to before the first row; without this the second loop would
            // start past the end and return an empty list.
            _cursor.moveToPosition(-1);
            // Replaces the null values with Album objects for every id found in the album table;
            // ids with no album row stay null.
            __fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
            final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SongWithAlbum _item;
              // A row counts as having no song only when all eight columns are NULL; then the pair
              // is built with a null Song.
              final boolean _tmp_isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSongId) && _cursor.isNull(_cursorIndexOfAlbumId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfFileUri) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPlayState);
              final Song _tmpSong;
              if (_tmp_isNull) {
                _tmpSong = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSongId;
                _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                  _tmpYear = null;
                } else {
                  _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                  _tmpFileUri = null;
                } else {
                  _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
                // The stored integer goes back through the same converter used by the insert and
                // update binds.
                _tmpPlayState = __playStateConverter.fromOrdinal(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlbumId);
              final Album _tmpAlbum;
              // Yields null when no album row has this id, so a SongWithAlbum can carry a Song
              // with a null Album.
              _tmpAlbum = _collectionAlbum.get(_tmpKey_1);
              _item = new SongWithAlbum(_tmpSong,_tmpAlbum);
              _result.add(_item);
            }
            // Marking the transaction successful only on this path means an exception in either
            // loop skips it, and endTransaction then rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the statement happen before endTransaction in the
            // outer finally. The released statement goes back to Room's pool, so each call
            // acquires a fresh one.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSongsWithAlbumsByPlaylist(final long playlistId,
      final Continuation<? super List<SongWithAlbum>> continuation) {
    // One result row is produced per playlist_song row, so a song listed twice in the playlist
    // appears twice in the list, while its album id still gives only one map key.
    final String _sql = "SELECT s.* FROM song s LEFT JOIN playlist_song ps ON s.id = ps.song_id WHERE ps.playlist_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The playlist id is the only argument, bound to the single placeholder before the callable
    // runs.
    _statement.bindLong(_argIndex, playlistId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SongWithAlbum>>() {
      @Override
      public List<SongWithAlbum> call() throws Exception {
        __db.beginTransaction();
        try {
          // From here on the code follows the same two-pass album pairing as getSongsWithAlbums.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
            final LongSparseArray<Album> _collectionAlbum = new LongSparseArray<Album>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAlbumId);
              _collectionAlbum.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
            final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SongWithAlbum _item;
              final boolean _tmp_isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSongId) && _cursor.isNull(_cursorIndexOfAlbumId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfFileUri) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPlayState);
              final Song _tmpSong;
              if (_tmp_isNull) {
                _tmpSong = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSongId;
                _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                  _tmpYear = null;
                } else {
                  _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                  _tmpFileUri = null;
                } else {
                  _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
                _tmpPlayState = __playStateConverter.fromOrdinal(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlbumId);
              final Album _tmpAlbum;
              _tmpAlbum = _collectionAlbum.get(_tmpKey_1);
              _item = new SongWithAlbum(_tmpSong,_tmpAlbum);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSongsWithAlbumsByAlbum(final long albumId,
      final Continuation<? super List<SongWithAlbum>> continuation) {
    // Every row shares album_id, so the album map ends up with a single key and the lookup fetches
    // at most one album.
    final String _sql = "SELECT * FROM song WHERE album_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the method is called, before CoroutinesRoom schedules the callable.
    _statement.bindLong(_argIndex, albumId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SongWithAlbum>>() {
      @Override
      public List<SongWithAlbum> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
            final LongSparseArray<Album> _collectionAlbum = new LongSparseArray<Album>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAlbumId);
              _collectionAlbum.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
            final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SongWithAlbum _item;
              final boolean _tmp_isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSongId) && _cursor.isNull(_cursorIndexOfAlbumId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfFileUri) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPlayState);
              final Song _tmpSong;
              if (_tmp_isNull) {
                _tmpSong = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSongId;
                _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                  _tmpYear = null;
                } else {
                  _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                  _tmpFileUri = null;
                } else {
                  _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
                _tmpPlayState = __playStateConverter.fromOrdinal(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlbumId);
              final Album _tmpAlbum;
              _tmpAlbum = _collectionAlbum.get(_tmpKey_1);
              _item = new SongWithAlbum(_tmpSong,_tmpAlbum);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSongsWithAlbumsByArtist(final long artistId,
      final Continuation<? super List<SongWithAlbum>> continuation) {
    // Songs are kept by their album's artist_id. A song whose album row is missing has a NULL
    // artist_id and fails the comparison, so it is left out.
    final String _sql = "SELECT s.* FROM song s LEFT JOIN album a ON s.album_id = a.id WHERE a.artist_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only artistId is bound; the song-to-album link comes from the join, not from a parameter.
    _statement.bindLong(_argIndex, artistId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SongWithAlbum>>() {
      @Override
      public List<SongWithAlbum> call() throws Exception {
        __db.beginTransaction();
        try {
          // The same two-pass album pairing as getSongsWithAlbums follows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
            final LongSparseArray<Album> _collectionAlbum = new LongSparseArray<Album>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAlbumId);
              _collectionAlbum.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
            final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SongWithAlbum _item;
              final boolean _tmp_isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSongId) && _cursor.isNull(_cursorIndexOfAlbumId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfFileUri) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPlayState);
              final Song _tmpSong;
              if (_tmp_isNull) {
                _tmpSong = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSongId;
                _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                  _tmpYear = null;
                } else {
                  _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                  _tmpFileUri = null;
                } else {
                  _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
                _tmpPlayState = __playStateConverter.fromOrdinal(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlbumId);
              final Album _tmpAlbum;
              _tmpAlbum = _collectionAlbum.get(_tmpKey_1);
              _item = new SongWithAlbum(_tmpSong,_tmpAlbum);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFavoriteSongs(final Continuation<? super List<SongWithAlbum>> continuation) {
    // Matches rows whose is_favorite is exactly 1, which is the value the insert and update binds
    // write for true.
    final String _sql = "SELECT * FROM song WHERE is_favorite = 1 ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SongWithAlbum>>() {
      @Override
      public List<SongWithAlbum> call() throws Exception {
        __db.beginTransaction();
        try {
          // From here the rows are paired with albums as in getSongsWithAlbums.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
            final LongSparseArray<Album> _collectionAlbum = new LongSparseArray<Album>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAlbumId);
              _collectionAlbum.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipalbumAsappDataModelAlbum(_collectionAlbum);
            final List<SongWithAlbum> _result = new ArrayList<SongWithAlbum>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SongWithAlbum _item;
              final boolean _tmp_isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSongId) && _cursor.isNull(_cursorIndexOfAlbumId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfFileUri) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPlayState);
              final Song _tmpSong;
              if (_tmp_isNull) {
                _tmpSong = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSongId;
                _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                  _tmpYear = null;
                } else {
                  _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                  _tmpFileUri = null;
                } else {
                  _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                final Song.PlayState _tmpPlayState;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
                _tmpPlayState = __playStateConverter.fromOrdinal(_tmp_1);
                _tmpSong = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlbumId);
              final Album _tmpAlbum;
              _tmpAlbum = _collectionAlbum.get(_tmpKey_1);
              _item = new SongWithAlbum(_tmpSong,_tmpAlbum);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllSongs(final Continuation<? super List<Song>> continuation) {
    // Reads only the song table, so unlike the SongWithAlbum queries it runs outside a transaction
    // (the false flag) and walks the cursor just once.
    final String _sql = "SELECT * FROM song";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Song>>() {
      @Override
      public List<Song> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(_cursor, "play_state");
          // Sized from the row count up front; an empty table gives an empty list, never null.
          final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Song _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSongId;
            _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
            final long _tmpAlbumId;
            _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            }
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Song.PlayState _tmpPlayState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayState);
            // Each row becomes a Song directly; there is no all-NULL check here because there is
            // no album pairing.
            _tmpPlayState = __playStateConverter.fromOrdinal(_tmp_1);
            _item = new Song(_tmpId,_tmpSongId,_tmpAlbumId,_tmpTitle,_tmpYear,_tmpFileUri,_tmpIsFavorite,_tmpPlayState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object resetPlayStates(final Continuation<? super Unit> continuation) {
    // The true flag hands the callable to Room's transaction executor, and the callable also opens
    // its own transaction around the update.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in finally after endTransaction, so
        // the statement is returned even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetPlayStates.acquire();
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded; the method always completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetPlayStates.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePlayState(final long id, final int playState,
      final Continuation<? super Unit> continuation) {
    // playState is written exactly as passed, without the converter, so callers must pass the same
    // integer the converter produces.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayState.acquire();
        int _argIndex = 1;
        // Positions follow the SQL: 1 is play_state and 2 is id. An id with no row updates nothing
        // and raises no error.
        _stmt.bindLong(_argIndex, playState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePlayState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByAlbumPaged(
      final long albumId) {
    // Bound once here, so every data source the factory creates runs the same query for the same
    // albumId.
    final String _sql = "SELECT * FROM song WHERE album_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, albumId);
    // Each create call builds a new data source, and all of them share the one bound _statement.
    return new DataSource.Factory<Integer, SongWithPlaylistSongs>() {
      @Override
      public SongDetailsByAlbumQuery create() {
        // Passes the DAO, the database, the statement, two true flags and the names of the three
        // tables the rows and their relations come from.
        return new SongDetailsByAlbumQuery(SongDaoImpl.this,__db,_statement,true,true,"playlist_song","album","song");
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByTitlePaged(
      final String query) {
    // query is bound unchanged, so any % or _ wildcards must already be in it; without them LIKE
    // only matches titles equal to query (ignoring ASCII case).
    final String _sql = "SELECT * FROM song WHERE title LIKE ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and title LIKE NULL is never true, so the pages come back empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return new DataSource.Factory<Integer, SongWithPlaylistSongs>() {
      @Override
      public SongDetailsByTitleQuery create() {
        return new SongDetailsByTitleQuery(SongDaoImpl.this,__db,_statement,true,true,"playlist_song","album","song");
      }
    };
  }

  @Override
  public Object replaceSongs(final List<Song> oldSongs, final List<Song> newSongs,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the deletes, updates and inserts below as one transaction: if any step
    // throws, all of them are rolled back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __continuation) {
        // Stored songs are updated in place (so playlists keep them), new ones inserted
        __deletionAdapterOfSong.handleMultiple(oldSongs.toArray(new Song[0]));
        // The choice depends only on id: a song with id 5 goes through the update adapter and
        // rewrites row 5, while a song with id 0 is inserted and nullif lets SQLite choose its
        // key.
        for (Song song : newSongs) {
          if (song.id > 0) __updateAdapterOfSong.handle(song); else __insertionAdapterOfSong.insert(song);
        }
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final Song[] songs, final Continuation<? super List<Long>> continuation) {
    // The whole batch goes in one transaction, so a failure part way leaves none of the songs
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per song, in array order; an empty array yields an empty list. OR
          // REPLACE applies, so a song whose id already exists replaces that row.
          List<Long> _result = __insertionAdapterOfSong.insertAndReturnIdsList(songs);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public Object deleteSongs(final Song[] songs, final Continuation<? super Unit> continuation) {
    // Hands the array to DeleteSongsCallable, run by Room in a transaction because of the true
    // flag.
    return CoroutinesRoom.execute(__db, true, new DeleteSongsCallable(this, songs), continuation);
  }

  public Object updateSongs(final Song[] songs, final Continuation<? super Unit> continuation) {
    // Hands the array to UpdateSongsCallable, also run in a transaction.
    return CoroutinesRoom.execute(__db, true, new UpdateSongsCallable(this, songs), continuation);
  }

  @Override
  public DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByPlaylistPaged(final long playlistId) {
    // Matches one row per playlist_song entry, so a song listed twice in the playlist shows up
    // twice in the pages.
    final String _sql = "SELECT s.* FROM song s LEFT JOIN playlist_song ps ON s.id = ps.song_id WHERE playlist_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; every data source created by this factory reuses this binding.
    _statement.bindLong(_argIndex, playlistId);
    return new DataSource.Factory<Integer, SongWithPlaylistSongs>() {
      @Override
      public SongDetailsByPlaylistQuery create() {
        return new SongDetailsByPlaylistQuery(SongDaoImpl.this,__db,_statement,true,true,"playlist_song","album","song");
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SongWithPlaylistSongs> getSongsByArtistPaged(
      final long artistId) {
    // Only songs whose album row exists and has this artist_id pass the WHERE clause.
    final String _sql = "SELECT s.* FROM song s LEFT JOIN album a ON s.album_id = a.id WHERE artist_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // artistId is bound once and shared by every data source the factory creates.
    _statement.bindLong(_argIndex, artistId);
    return new DataSource.Factory<Integer, SongWithPlaylistSongs>() {
      @Override
      public SongDetailsByArtistQuery create() {
        return new SongDetailsByArtistQuery(SongDaoImpl.this,__db,_statement,true,true,"playlist_song","album","song");
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Artist> getArtistsPaged() {
    // Groups rows by the album's artist text. COUNT(s.id) counts the songs in each group, and
    // MAX(a.image_uri) picks the largest non-NULL image URI, or NULL if the group has none.
    final String _sql = "SELECT a.artist_id AS id, artist, COUNT(s.id) AS count, MAX(a.image_uri) AS imageUri FROM song s LEFT JOIN album a ON s.album_id = a.id GROUP BY artist ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Artist>() {
      @Override
      public ArtistSummaryQuery create() {
        // Unlike the song factories this passes false as its first flag, and it names only the
        // song and album tables, the two tables the query reads.
        return new ArtistSummaryQuery(SongDaoImpl.this,__db,_statement,false,true,"song","album");
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SongWithAlbum> getFavoriteSongsPaged() {
    // Uses the same is_favorite = 1 filter as getFavoriteSongs, but pages the rows instead of
    // loading them all.
    final String _sql = "SELECT * FROM song WHERE is_favorite = 1 ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, SongWithAlbum>() {
      @Override
      public SongDetailListQuery create() {
        // Names only album and song, since a SongWithAlbum needs no playlist_song rows.
        return new SongDetailListQuery(SongDaoImpl.this,__db,_statement,true,true,"album","song");
      }
    };
  }

  /**
   * Keys are album ids, and values on entry are ignored. Each key that matches an album.id gets
   * its Album; keys with no match keep whatever they held. An empty map returns at once without
   * touching the database.
   */
  public final void __fetchRelationshipalbumAsappDataModelAlbum(
      final LongSparseArray<Album> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Past the bind limit the work is split: with a limit of L and 2L + 5 keys, the loop makes
    // recursive calls of L, L and 5 keys, each small enough for one IN query.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks that stay within the bind parameter limit, then merge the results back
      LongSparseArray<Album> _tmpInnerMap = new LongSparseArray<Album>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Only the key is copied, because the recursive call fills values into _tmpInnerMap rather
        // than into _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When a chunk is full it is fetched at once and replaced with a fresh map, so no chunk
        // ever exceeds the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipalbumAsappDataModelAlbum(_tmpInnerMap);
          // Copies the fetched Albums back into _map, since the chunk map is a separate object.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Album>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 and this step is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipalbumAsappDataModelAlbum(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`album_id`,`artist_id`,`name`,`artist`,`image_uri` FROM `album` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, separated by commas; for three keys the clause reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's ascending key order, filling positions 1 to _inputSize.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, the method returns at once and leaves every value unset.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key was not requested are skipped, so only keys already in _map receive an
        // Album.
        if (_map.containsKey(_tmpKey)) {
          final Album _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpAlbumId;
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
          final Long _tmpArtistId;
          // artist_id is nullable and is read as a Long, so a NULL column becomes null instead of
          // 0.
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
          _item_1 = new Album(_tmpId,_tmpAlbumId,_tmpArtistId,_tmpName,_tmpArtist,_tmpImageUri);
          // Overwrites the value for this key; if two rows had the same id, the later one would
          // win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are song ids and values are caller-made lists. Each playlist_song row whose song_id is a
   * key is appended to that key's list. An empty map returns at once.
   */
  public final void __fetchRelationshipplaylistSongAsappDataModelPlaylistSong(
      final LongSparseArray<ArrayList<PlaylistSong>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks that stay within the bind parameter limit; the lists are filled in place
      LongSparseArray<ArrayList<PlaylistSong>> _tmpInnerMap = new LongSparseArray<ArrayList<PlaylistSong>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The value is copied along with the key, so the chunk map and _map point at the same
        // ArrayList objects and rows added during the recursive call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Unlike the album helper there is no putAll after the call, because the lists were
          // filled in place.
          __fetchRelationshipplaylistSongAsappDataModelPlaylistSong(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PlaylistSong>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipplaylistSongAsappDataModelPlaylistSong(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Matches on song_id, so one song can collect several rows, one for each playlist entry.
    _stringBuilder.append("SELECT `id`,`playlist_id`,`song_id` FROM `playlist_song` WHERE `song_id` IN (");
    final int _inputSize = _map.size();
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "song_id");
      // If the result lacks a song_id column, the method returns at once and every list stays as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A key with a null list is skipped, so callers must put a list in for every song id they
        // want filled.
        final ArrayList<PlaylistSong> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPlaylistId;
          _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
          final long _tmpSongId;
          _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
          // Appends rather than replaces, so a list that already held entries keeps them and gains
          // the new rows after them.
          _tmpRelation.add(new PlaylistSong(_tmpId,_tmpPlaylistId,_tmpSongId));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
