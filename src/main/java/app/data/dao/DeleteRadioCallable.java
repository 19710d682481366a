/*
 * Deletes one radio row by its id inside a database transaction; RadioDaoImpl.delete hands it to
 * CoroutinesRoom so it runs away from the main thread.
 */
package app.data.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.data.model.Radio;

public class DeleteRadioCallable implements Callable<Unit> {
	
	public final RadioDaoImpl dao;
	public final Radio radio;
	
	@Override
	public Unit call() throws Exception {
		dao.__db.assertNotMainThread();
		dao.__db.beginTransaction();
		
		Unit unit;
		try {
			dao.__deletionAdapterOfRadio.handle(radio);
			dao.__db.setTransactionSuccessful();
			unit = Unit.INSTANCE;
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached, so an exception
			// from handle rolls the delete back and is rethrown to the caller.
			dao.__db.endTransaction();
		}
		
		return unit;
	}
	
	public DeleteRadioCallable(RadioDaoImpl dao,
			Radio radio) {
		this.dao = dao;
		this.radio = radio;
	}
}
