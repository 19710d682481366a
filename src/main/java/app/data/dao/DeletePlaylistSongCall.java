package app.data.dao;

import app.data.model.PlaylistSong;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeletePlaylistSongCall implements Callable<Unit> {
    public DeletePlaylistSongCall(PlaylistSongDaoImpl __ref, PlaylistSong song) {
        owner = __ref;
        this.song = song;
    }

    public Unit call() throws Exception {
        owner.database.assertNotMainThread();
        owner.database.beginTransaction();
        try {
            owner.deletionAdapter.handle(song);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }

    public final PlaylistSongDaoImpl owner;
    public final PlaylistSong song;
}
