package app.data.dao;

import app.data.model.Radio;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteSongCall implements Callable<Unit> {
    public DeleteSongCall(RadioDaoImpl __ref, Radio song) {
        owner = __ref;
        this.song = song;
    }

    public Unit call() throws Exception {
        owner.database.a();
        owner.database.g();
        try {
            owner.updateAdapter.f(song);
            owner.database.l();
            return Unit.INSTANCE;
        } finally {
            owner.database.h();
        }
    }

    public final RadioDaoImpl owner;
    public final Radio song;
}
