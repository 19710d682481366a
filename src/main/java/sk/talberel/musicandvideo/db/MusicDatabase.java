package sk.talberel.musicandvideo.db;

import android.content.Context;

import app.data.dao.MediaItemDao;
import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistSongDao;
import app.data.dao.SongDao;
import app.data.dao.SongDao2;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MusicDatabase extends RoomDatabase {

    public abstract PlaylistSongDao songDao();

    public abstract PlaylistDao playlistDao();

    public abstract MediaItemDao radioDao();

    public abstract SongDao artistDao();

    public abstract SongDao2 themeDao();

    public static final Companion companion = new Companion(null);

    public static volatile MusicDatabase instance = null;

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public final MusicDatabase getDatabase(Context context) {
            MusicDatabase musicDatabase = instance;
            if (musicDatabase != null) {
                return musicDatabase;
            }
            synchronized (this) {
                if (instance != null) return instance;
                RoomDatabase build = Room.databaseBuilder(
                        context.getApplicationContext(),
                        MusicDatabase.class,
                        "music_database"
                ).build();
                MusicDatabase musicDatabase2 = (MusicDatabase) build;
                instance = musicDatabase2;
                return musicDatabase2;
            }
        }
    }
}
