/*
 * Updates one Radio through RadioDaoImpl's update adapter inside a transaction on its __db,
 * returning Unit to the coroutine caller.
 */
package app.data.dao;

import app.data.model.Radio;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdateRadioCall implements Callable<Unit> {
    public UpdateRadioCall(RadioDaoImpl __ref, Radio radio) {
        owner = __ref;
        this.radio = radio;
    }

    public Unit call() throws Exception {
        // Throws when run on the main thread. The transaction ends in finally, so a failed update
        // is rolled back.
        owner.__db.assertNotMainThread();
        owner.__db.beginTransaction();
        try {
            owner.__updateAdapterOfRadio.handle(radio);
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.__db.endTransaction();
        }
    }

    public final RadioDaoImpl owner;
    public final Radio radio;
}
