package app.data.dao;

import app.data.model.Playlist;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteAlbumCall implements Callable<Unit> {
    public DeleteAlbumCall(PlaylistDaoImpl __ref, Playlist playlist) {
        owner = __ref;
        this.playlist = playlist;
    }

    public Unit call() throws Exception {
        owner.database.a();
        owner.database.g();
        try {
            owner.updateAdapter.f(playlist);
            owner.database.l();
            return Unit.INSTANCE;
        } finally {
            owner.database.h();
        }
    }

    public final PlaylistDaoImpl owner;
    public final Playlist playlist;
}
