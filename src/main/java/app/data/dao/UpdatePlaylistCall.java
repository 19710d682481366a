/*
 * Updates one Playlist through the owning PlaylistDaoImpl's update adapter in a transaction, as a
 * Callable that returns Unit and must run off the main thread.
 */
package app.data.dao;

import app.data.model.Playlist;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdatePlaylistCall implements Callable<Unit> {
    public UpdatePlaylistCall(PlaylistDaoImpl __ref, Playlist playlist) {
        owner = __ref;
        this.playlist = playlist;
    }

    public Unit call() throws Exception {
        owner.database.assertNotMainThread();
        owner.database.beginTransaction();
        try {
            owner.updateAdapter.handle(playlist);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits only after setTransactionSuccessful, so a failing update
            // leaves the row unchanged.
            owner.database.endTransaction();
        }
    }

    public final PlaylistDaoImpl owner;
    public final Playlist playlist;
}
