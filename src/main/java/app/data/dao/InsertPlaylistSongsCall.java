/*
 * Inserts an array of PlaylistSong rows in one transaction and returns their row ids in array
 * order. PlaylistSongDaoImpl.insertAll runs it.
 */
package app.data.dao;

import app.data.model.PlaylistSong;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertPlaylistSongsCall implements Callable<List<Long>> {
    public InsertPlaylistSongsCall(PlaylistSongDaoImpl __ref, PlaylistSong[] playlistSongs) {
        owner = __ref;
        this.playlistSongs = playlistSongs;
    }

    public List<Long> call() throws Exception {
        owner.database.assertNotMainThread();
        owner.database.beginTransaction();
        try {
            // The elements are inserted in turn. If any insert fails, for example on an ABORT
            // conflict, the exception skips setTransactionSuccessful and none of the rows are
            // kept.
            final List<Long> _result = owner.insertionAdapter.insertAndReturnIdsList(playlistSongs);
            owner.database.setTransactionSuccessful();
            return _result;
        } finally {
            owner.database.endTransaction();
        }
    }

    public final PlaylistSongDaoImpl owner;
    public final PlaylistSong[] playlistSongs;
}
