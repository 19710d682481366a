/*
 * Inserts one Playlist through the owning PlaylistDaoImpl's insertion adapter inside a database
 * transaction and returns the new row id, as a Callable that must run off the main thread.
 */
package app.data.dao;

import app.data.model.Playlist;

import java.util.concurrent.Callable;

public class CreatePlaylistCall implements Callable<Long> {
    public CreatePlaylistCall(PlaylistDaoImpl __ref, Playlist playlist) {
        owner = __ref;
        this.playlist = playlist;
    }

    public Long call() throws Exception {
        owner.database.assertNotMainThread();
        owner.database.beginTransaction();
        try {
            final Long _result = owner.insertionAdapter.insertAndReturnId(playlist);
            owner.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful was reached, so
            // an exception from the insert rolls the write back.
            owner.database.endTransaction();
        }
    }

    public final PlaylistDaoImpl owner;
    public final Playlist playlist;
}
