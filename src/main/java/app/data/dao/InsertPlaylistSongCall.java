/*
 * Inserts one PlaylistSong in a transaction and returns the id SQLite assigned or kept.
 * PlaylistSongDaoImpl.insert runs it through CoroutinesRoom.execute.
 */
package app.data.dao;

import app.data.model.PlaylistSong;

import java.util.concurrent.Callable;

public class InsertPlaylistSongCall implements Callable<Long> {
    public InsertPlaylistSongCall(PlaylistSongDaoImpl __ref, PlaylistSong playlistSong) {
        owner = __ref;
        this.playlistSong = playlistSong;
    }

    public Long call() throws Exception {
        owner.database.assertNotMainThread();
        owner.database.beginTransaction();
        try {
            // When entity.id is 0, the adapter's nullif lets SQLite choose the id, so the returned
            // row id can differ from the entity's own id field.
            final Long _result = owner.insertionAdapter.insertAndReturnId(playlistSong);
            owner.database.setTransactionSuccessful();
            return _result;
        } finally {
            owner.database.endTransaction();
        }
    }

    public final PlaylistSongDaoImpl owner;
    public final PlaylistSong playlistSong;
}
