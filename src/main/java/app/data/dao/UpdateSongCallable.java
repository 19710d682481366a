/*
 * Updates one song through SongDaoImpl's update adapter inside a transaction; the update rolls
 * back if it throws.
 */
package app.data.dao;

import app.data.model.Song;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateSongCallable implements Callable<Unit> {
    public UpdateSongCallable(SongDaoImpl songDao, Song song) {
        this.songDao = songDao;
        this.song = song;
    }

    public final SongDaoImpl songDao;
    public final Song song;

    @Override
    public Unit call() throws Exception {
        // Fails on the main thread unless the database permits main-thread queries.
        songDao.__db.assertNotMainThread();
        songDao.__db.beginTransaction();
        try {
            songDao.__updateAdapterOfSong.handle(song);
            songDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            songDao.__db.endTransaction();
        }
    }
}
