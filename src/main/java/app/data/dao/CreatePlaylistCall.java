package app.data.dao;

import app.data.model.Playlist;

import java.util.concurrent.Callable;

public class CreatePlaylistCall implements Callable<Long> {
    public CreatePlaylistCall(PlaylistDaoImpl __ref, Playlist playlist) {
        owner = __ref;
        this.playlist = playlist;
    }

    public Long call() throws Exception {
        owner.database.a();
        owner.database.g();
        try {
            final Long _result = owner.insertionAdapter.g(playlist);
            owner.database.l();
            return _result;
        } finally {
            owner.database.h();
        }
    }

    public final PlaylistDaoImpl owner;
    public final Playlist playlist;
}
