/*
 * Deletes a batch of songs through SongDaoImpl's deletion adapter, reading the DAO's public
 * database and adapter fields.
 */
package app.data.dao;

import app.data.model.Song;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteSongsCallable implements Callable<Unit> {
    public DeleteSongsCallable(SongDaoImpl songDao, Song[] songs) {
        this.songDao = songDao;
        this.songs = songs;
    }

    public final SongDaoImpl songDao;
    public final Song[] songs;

    @Override
    public Unit call() throws Exception {
        songDao.__db.assertNotMainThread();
        songDao.__db.beginTransaction();
        try {
            // Every deletion runs inside one transaction. An exception skips
            // setTransactionSuccessful, so the batch rolls back as a whole.
            songDao.__deletionAdapterOfSong.handleMultiple(songs);
            songDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            songDao.__db.endTransaction();
        }
    }
}
