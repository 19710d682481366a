/*
 * Updates a batch of songs through SongDaoImpl's update adapter in one transaction, so any failure
 * rolls the whole batch back.
 */
package app.data.dao;

import app.data.model.Song;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateSongsCallable implements Callable<Unit> {
    public UpdateSongsCallable(SongDaoImpl songDao, Song[] songs) {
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
            // Songs are updated in array order; an empty array commits an empty transaction.
            songDao.__updateAdapterOfSong.handleMultiple(songs);
            songDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            songDao.__db.endTransaction();
        }
    }
}
