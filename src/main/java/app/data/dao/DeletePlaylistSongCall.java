/*
 * Removes one PlaylistSong row, matched by its id, through PlaylistSongDaoImpl's deletion adapter
 * inside a transaction. PlaylistSongDaoImpl.delete hands this Callable to CoroutinesRoom.execute.
 */
package app.data.dao;

import app.data.model.PlaylistSong;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeletePlaylistSongCall implements Callable<Unit> {
    public DeletePlaylistSongCall(PlaylistSongDaoImpl __ref, PlaylistSong playlistSong) {
        owner = __ref;
        this.playlistSong = playlistSong;
    }

    public Unit call() throws Exception {
        owner.database.assertNotMainThread();
        owner.database.beginTransaction();
        try {
            owner.deletionAdapter.handle(playlistSong);
            // Marking success before the finally block is what lets endTransaction commit. If
            // handle throws, the delete is rolled back.
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }

    public final PlaylistSongDaoImpl owner;
    public final PlaylistSong playlistSong;
}
