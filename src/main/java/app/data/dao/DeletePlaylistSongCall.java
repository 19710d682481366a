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
        owner.database.a();
        owner.database.g();
        try {
            owner.deletionAdapter.f(song);
            owner.database.l();
            return Unit.INSTANCE;
        } finally {
            owner.database.h();
        }
    }

    public final PlaylistSongDaoImpl owner;
    public final PlaylistSong song;
}
