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
        owner.__db.assertNotMainThread();
        owner.__db.beginTransaction();
        try {
            owner.__updateAdapterOfRadio.handle(song);
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.__db.endTransaction();
        }
    }

    public final RadioDaoImpl owner;
    public final Radio song;
}
