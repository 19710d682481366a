/*
 * Sets up and checks the SQLite schema behind MusicDatabase: five tables (song, playlist,
 * playlist_song, album, radio) and the song_with_album view, at schema version 1. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create the schema on a fresh file, turn on
 * foreign keys and the invalidation tracker on every open, and compare the live schema with the
 * expected one. createInvalidationTracker tells the tracker which tables the view reads, so
 * observers of the view hear about changes to song or album. The five DAO getters each build their
 * implementation lazily and pass this database to it. clearAllTables empties every table in one
 * transaction.
 */
package sk.talberel.musicandvideo.db;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AlbumDaoImpl;
import app.data.dao.AlbumDao;
import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistDaoImpl;
import app.data.dao.PlaylistSongDao;
import app.data.dao.PlaylistSongDaoImpl;
import app.data.dao.RadioDaoImpl;
import app.data.dao.SongDao;
import app.data.dao.RadioDao;
import app.data.dao.SongDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MusicDatabase_Impl extends MusicDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter below. Being volatile, a
   * reference read outside the lock is fully published.
   */
  public volatile SongDao songDao;

  public volatile PlaylistDao playlistDao;

  public volatile PlaylistSongDao playlistSongDao;

  public volatile AlbumDao albumDao;

  public volatile RadioDao radioDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. The two hash strings after the delegate go to
    // RoomOpenHelper, which compares them with the identity stored in room_master_table. The first
    // one equals the value that createAllTables inserts there.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Runs only when the file has no schema yet. song.album_id has no foreign key, so a song
        // can point at an album row that is missing. The view's LEFT JOIN then gives null
        // image_uri and artist for that song.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_id` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `year` INTEGER, `file_uri` TEXT, `is_favorite` INTEGER NOT NULL, `play_state` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`song_id`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Both foreign-key columns are indexed, so lookups by playlist or by song, and the
        // cascading deletes, don't scan the whole join table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_song_playlist_id` ON `playlist_song` (`playlist_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_song_song_id` ON `playlist_song` (`song_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `album_id` INTEGER NOT NULL, `artist_id` INTEGER, `name` TEXT, `artist` TEXT, `image_uri` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `genre` TEXT NOT NULL, `image_uri` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `is_recommended` INTEGER NOT NULL, `play_state` INTEGER NOT NULL)");
        // The view joins on album.id, the row key, not on album.album_id. Its text must match the
        // string checked in onValidateSchema character for character.
        _db.execSQL("CREATE VIEW `song_with_album` AS SELECT s.*, a.image_uri, artist FROM song s LEFT JOIN album a ON s.album_id = a.id");
        // room_master_table keeps a single row, id 42, that records the schema identity. INSERT OR
        // REPLACE keeps it at one row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8aceb4c9e03b6d3d30b70b00f4b2b0a6')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Removes all five tables and the view, so a following createAllTables starts from an
        // empty file.
        _db.execSQL("DROP TABLE IF EXISTS `song`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist_song`");
        _db.execSQL("DROP TABLE IF EXISTS `album`");
        _db.execSQL("DROP TABLE IF EXISTS `radio`");
        _db.execSQL("DROP VIEW IF EXISTS `song_with_album`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The connection is stored first so the base class and the invalidation tracker can reach
        // it during the steps below.
        mDatabase = _db;
        // SQLite turns foreign key enforcement off by default on each connection. Without this
        // line the CASCADE rules on playlist_song would not fire, and rows pointing at deleted
        // playlists or songs would stay.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before any registered callback gets
        // it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Clears any full-text search sync triggers that a migration left behind.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each expected table is described column by column and compared with TableInfo.read on
        // the live file. The first mismatch returns a failed result that names the table, its
        // entity class and both descriptions, and the tables after it are not checked. In each
        // Column, the boolean means NOT NULL and the number after it is the primary key position,
        // so only id has 1.
        final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(8);
        _columnsSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSong.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, 1));
        _columnsSong.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
        _columnsSong.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // year and file_uri are the only nullable song columns, matching the CREATE TABLE above;
        // changing either side alone makes validation fail.
        _columnsSong.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
        _columnsSong.put("file_uri", new TableInfo.Column("file_uri", "TEXT", false, 0, null, 1));
        _columnsSong.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsSong.put("play_state", new TableInfo.Column("play_state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSong = new TableInfo("song", _columnsSong, _foreignKeysSong, _indicesSong);
        final TableInfo _existingSong = TableInfo.read(_db, "song");
        if (!_infoSong.equals(_existingSong)) {
          return new RoomOpenHelper.ValidationResult(false, "song(sk.talberel.musicandvideo.db.Song).\n"
              + " Expected:\n" + _infoSong + "\n"
              + " Found:\n" + _existingSong);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(sk.talberel.musicandvideo.db.Playlist).\n"
              + " Expected:\n" + _infoPlaylist + "\n"
              + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistSong = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistSong.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsPlaylistSong.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistSong = new HashSet<TableInfo.ForeignKey>(2);
        // Arguments are the referenced table, ON DELETE, ON UPDATE, local columns and referenced
        // columns. They must match the CASCADE and NO ACTION in the DDL, or the comparison fails.
        _foreignKeysPlaylistSong.add(new TableInfo.ForeignKey("playlist", "CASCADE", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        _foreignKeysPlaylistSong.add(new TableInfo.ForeignKey("song", "CASCADE", "NO ACTION", Arrays.asList("song_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylistSong = new HashSet<TableInfo.Index>(2);
        // The false marks the index as non-unique, so a song may appear in several playlists and a
        // playlist may hold many songs.
        _indicesPlaylistSong.add(new TableInfo.Index("index_playlist_song_playlist_id", false, Arrays.asList("playlist_id")));
        _indicesPlaylistSong.add(new TableInfo.Index("index_playlist_song_song_id", false, Arrays.asList("song_id")));
        final TableInfo _infoPlaylistSong = new TableInfo("playlist_song", _columnsPlaylistSong, _foreignKeysPlaylistSong, _indicesPlaylistSong);
        final TableInfo _existingPlaylistSong = TableInfo.read(_db, "playlist_song");
        if (!_infoPlaylistSong.equals(_existingPlaylistSong)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist_song(sk.talberel.musicandvideo.db.PlaylistSong).\n"
              + " Expected:\n" + _infoPlaylistSong + "\n"
              + " Found:\n" + _existingPlaylistSong);
        }
        final HashMap<String, TableInfo.Column> _columnsAlbum = new HashMap<String, TableInfo.Column>(6);
        _columnsAlbum.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlbum.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlbum = new TableInfo("album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
        final TableInfo _existingAlbum = TableInfo.read(_db, "album");
        if (!_infoAlbum.equals(_existingAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "album(sk.talberel.musicandvideo.db.Album).\n"
              + " Expected:\n" + _infoAlbum + "\n"
              + " Found:\n" + _existingAlbum);
        }
        final HashMap<String, TableInfo.Column> _columnsRadio = new HashMap<String, TableInfo.Column>(8);
        _columnsRadio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRadio.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsRadio.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRadio.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
        _columnsRadio.put("image_uri", new TableInfo.Column("image_uri", "TEXT", true, 0, null, 1));
        _columnsRadio.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsRadio.put("is_recommended", new TableInfo.Column("is_recommended", "INTEGER", true, 0, null, 1));
        _columnsRadio.put("play_state", new TableInfo.Column("play_state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadio = new TableInfo("radio", _columnsRadio, _foreignKeysRadio, _indicesRadio);
        final TableInfo _existingRadio = TableInfo.read(_db, "radio");
        if (!_infoRadio.equals(_existingRadio)) {
          return new RoomOpenHelper.ValidationResult(false, "radio(sk.talberel.musicandvideo.db.Radio).\n"
              + " Expected:\n" + _infoRadio + "\n"
              + " Found:\n" + _existingRadio);
        }
        // A view is checked by its exact SQL text, not by its columns. This string has to stay
        // identical to the CREATE VIEW in createAllTables, or every open fails validation.
        final ViewInfo _infoSongWithAlbum = new ViewInfo("song_with_album", "CREATE VIEW `song_with_album` AS SELECT s.*, a.image_uri, artist FROM song s LEFT JOIN album a ON s.album_id = a.id");
        // Read the stored definition of the view, if it exists
        final Cursor _cursor = _db.query("SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = '"
            + "song_with_album" + "'");
        final ViewInfo _existingSongWithAlbum;
        try {
          // No row means the view is absent. The null sql then never equals the expected text, so
          // a missing view fails validation.
          if (_cursor.moveToFirst()) {
            _existingSongWithAlbum = new ViewInfo(_cursor.getString(0), _cursor.getString(1));
          } else {
            _existingSongWithAlbum = new ViewInfo("song_with_album", null);
          }
        } finally {
          // Closed in finally so the cursor is released even if reading a column throws.
          _cursor.close();
        }
        if (!_infoSongWithAlbum.equals(_existingSongWithAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "song_with_album(sk.talberel.musicandvideo.db.SongWithAlbum).\n"
              + " Expected:\n" + _infoSongWithAlbum + "\n"
              + " Found:\n" + _existingSongWithAlbum);
        }
        // Reached only when all five tables and the view match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8aceb4c9e03b6d3d30b70b00f4b2b0a6", "0945c8c8f0edc015e13eeac23ee9aa11");
    // The open helper uses the configured file name and sends its create, open and upgrade events
    // to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks wait until commit. Because of this, deleting song before playlist_song
      // does not break a constraint partway through. By commit every table is empty, so no
      // reference is left dangling.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `song`");
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `playlist_song`");
      _db.execSQL("DELETE FROM `album`");
      _db.execSQL("DELETE FROM `radio`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. If a DELETE threw, setTransactionSuccessful was
      // never reached, so ending the transaction rolls every delete back.
      super.endTransaction();
      // A full WAL checkpoint writes committed pages back into the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so VACUUM is skipped while an outer
      // transaction is still open on this connection. Otherwise it rebuilds the file to free the
      // pages emptied by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No full-text tables exist, so the shadow table map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps the view to the tables it reads, so a write to song or album also marks song_with_album
    // as changed. The names passed last are the five base tables the tracker watches.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _viewSet0 = new HashSet<String>(2);
    _viewSet0.add("song");
    _viewSet0.add("album");
    _viewTables.put("song_with_album", _viewSet0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song", "playlist", "playlist_song", "album", "radio");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // None of the five DAOs needs a type converter, so each one maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SongDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlaylistDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlaylistSongDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AlbumDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RadioDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AlbumDao albumDao() {
    // Double-checked creation. The read without a lock returns the cached DAO with no contention.
    // The second check inside the lock stops two threads that both saw null from building two
    // instances.
    if (albumDao != null) {
      return albumDao;
    }

    synchronized (this) {
      if(albumDao == null) {
        albumDao = new AlbumDaoImpl(this);
      }
      return albumDao;
    }
  }

  @Override
  public PlaylistDao playlistDao() {
    // Same double-checked creation as albumDao; PlaylistDaoImpl is built once per database
    // instance.
    if (playlistDao != null) {
      return playlistDao;
    }

    synchronized (this) {
      if(playlistDao == null) {
        playlistDao = new PlaylistDaoImpl(this);
      }
      return playlistDao;
    }
  }

  @Override
  public PlaylistSongDao playlistSongDao() {
    // Same pattern: one PlaylistSongDaoImpl per database, created on first call.
    if (playlistSongDao != null) {
      return playlistSongDao;
    }

    synchronized (this) {
      if(playlistSongDao == null) {
        playlistSongDao = new PlaylistSongDaoImpl(this);
      }
      return playlistSongDao;
    }
  }

  @Override
  public RadioDao radioDao() {
    // Same pattern: one RadioDaoImpl per database, created on first call.
    if (radioDao != null) {
      return radioDao;
    }

    synchronized (this) {
      if(radioDao == null) {
        radioDao = new RadioDaoImpl(this);
      }
      return radioDao;
    }
  }

  @Override
  public SongDao songDao() {
    // Same pattern: one SongDaoImpl per database, created on first call.
    if (songDao != null) {
      return songDao;
    }

    synchronized (this) {
      if(songDao == null) {
        songDao = new SongDaoImpl(this);
      }
      return songDao;
    }
  }
}
