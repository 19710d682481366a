/*
 * Implements PlaylistSongDao on a RoomDatabase. It builds one insertion adapter and one deletion
 * adapter for the playlist_song table, then dispatches each operation as a Callable through
 * CoroutinesRoom.execute. The Call classes reach back into this object's public database and
 * adapter fields, so every call made through this DAO shares those fields.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.PlaylistSong;

import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaylistSongDaoImpl implements PlaylistSongDao {
    public PlaylistSongDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PlaylistSong>(__db) {
            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final PlaylistSong entity) {
                // Indexes 1 to 3 match the three placeholders in createQuery, in column order id,
                // playlist_id, song_id.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.playlistId);
                statement.bindLong(3, entity.songId);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new id, while a
                // nonzero id such as 7 is stored as 7. OR ABORT makes a constraint conflict fail
                // the statement with an exception.
                return "INSERT OR ABORT INTO `playlist_song` (`id`,`playlist_id`,`song_id`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PlaylistSong>(__db) {
            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final PlaylistSong entity) {
                // Only id is bound, so a row is deleted by id alone, whatever its playlist_id and
                // song_id.
                statement.bindLong(1, entity.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `playlist_song` WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object delete(final PlaylistSong song, Continuation<? super Unit> $completion) {
        // The flag true asks CoroutinesRoom.execute to run the Callable as transactional work, and
        // the Callable also opens its own transaction.
        return CoroutinesRoom.execute(database, true, new DeletePlaylistSongCall(this, song), $completion);
    }

    @Override
    public Object insertAll(final PlaylistSong[] entities,
            Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertPlaylistSongsCall(this, entities), $completion);
    }

    @Override
    public Object insert(final PlaylistSong song, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertPlaylistSongCall(this, song), $completion);
    }

    /**
     * These fields are public because the Call classes read them directly through their owner
     * reference.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PlaylistSong> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<PlaylistSong> deletionAdapter;
}
