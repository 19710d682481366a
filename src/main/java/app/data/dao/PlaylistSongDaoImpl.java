package app.data.dao;

import app.data.model.PlaylistSong;

import j.c0.o_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaylistSongDaoImpl implements PlaylistSongDao {
    public PlaylistSongDaoImpl(o_2 __db) {
        this.database = __db;
        this.insertionAdapter = new j.c0.j_2<PlaylistSong>(__db) {
            @Override
            public void e(
                    final j.e0.a.f_2 statement,
                    final PlaylistSong entity) {
                statement.P(1, entity.id);
                statement.P(2, entity.playlistId);
                statement.P(3, entity.songId);
            }

            @Override
            public String c() {
                return "INSERT OR ABORT INTO `playlist_song` (`id`,`playlist_id`,`song_id`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new j.c0.i_2<PlaylistSong>(__db) {
            @Override
            public void e(
                    final j.e0.a.f_2 statement,
                    final PlaylistSong entity) {
                statement.P(1, entity.id);
            }

            @Override
            public String c() {
                return "DELETE FROM `playlist_song` WHERE `id` = ?";
            }
        };
        // the flag is created but never kept
        new AtomicBoolean(false);
    }

    @Override
    public Object delete(final PlaylistSong song, Continuation<? super Unit> $completion) {
        return j.c0.f_2.b(database, true, new DeletePlaylistSongCall(this, song), $completion);
    }

    @Override
    public Object insertAll(final PlaylistSong[] entities,
            Continuation<? super List<Long>> $completion) {
        return j.c0.f_2.b(database, true, new InsertPlaylistSongsCall(this, entities), $completion);
    }

    @Override
    public Object insert(final PlaylistSong song, Continuation<? super Long> $completion) {
        return j.c0.f_2.b(database, true, new InsertPlaylistSongCall(this, song), $completion);
    }

    public final o_2 database;

    public final j.c0.j_2<PlaylistSong> insertionAdapter;

    public final j.c0.i_2<PlaylistSong> deletionAdapter;
}
