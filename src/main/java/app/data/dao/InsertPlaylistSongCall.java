package app.data.dao;

import app.data.model.PlaylistSong;

import java.util.concurrent.Callable;

public class InsertPlaylistSongCall implements Callable<Long> {
    public InsertPlaylistSongCall(PlaylistSongDaoImpl __ref, PlaylistSong song) {
        owner = __ref;
        this.song = song;
    }

    public Long call() throws Exception {
        owner.database.a();
        owner.database.g();
        try {
            final Long _result = owner.insertionAdapter.g(song);
            owner.database.l();
            return _result;
        } finally {
            owner.database.h();
        }
    }

    public final PlaylistSongDaoImpl owner;
    public final PlaylistSong song;
}
