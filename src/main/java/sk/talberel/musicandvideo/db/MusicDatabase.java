/*
 * Room database exposing five DAOs through one lazily created shared instance. Callers go through
 * companion.getDatabase, which builds the "music_database" database on first call and returns the
 * stored instance afterwards.
 */
package sk.talberel.musicandvideo.db;

import android.content.Context;

import app.data.dao.AlbumDao;
import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistSongDao;
import app.data.dao.SongDao;
import app.data.dao.RadioDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MusicDatabase extends RoomDatabase {

    public abstract PlaylistSongDao playlistSongDao();

    public abstract PlaylistDao playlistDao();

    public abstract AlbumDao albumDao();

    public abstract SongDao songDao();

    public abstract RadioDao radioDao();

    public static final Companion companion = new Companion(null);

    /**
     * volatile, so a thread reading a non-null value sees a fully built database.
     */
    public static volatile MusicDatabase instance = null;

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public final MusicDatabase getDatabase(Context context) {
            MusicDatabase musicDatabase = instance;
            if (musicDatabase != null) {
                return musicDatabase;
            }
            // The second check under the lock keeps two threads that both saw null from building
            // two databases.
            synchronized (this) {
                if (instance != null) return instance;
                // The application context is used so the database keeps no reference to a
                // short-lived context such as an activity.
                instance = Room.databaseBuilder(
                        context.getApplicationContext(),
                        MusicDatabase.class,
                        "music_database"
                ).build();
                return instance;
            }
        }
    }
}
