/*
 * Inserts a single radio in a transaction and returns its row id. An id of 0 is bound through
 * nullif(?, 0) and so goes in as NULL.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.Radio;

public class InsertRadioCallable implements Callable<Long> {
	
	public final RadioDaoImpl dao;
	public final Radio radio;
	
	@Override
	public Long call() throws Exception {
		dao.__db.assertNotMainThread();
		dao.__db.beginTransaction();
		
		Long rowId;
		try {
			rowId = dao.__insertionAdapterOfRadio.insertAndReturnId(radio);
			dao.__db.setTransactionSuccessful();
		} finally {
			dao.__db.endTransaction();
		}
		
		// The id is returned only after endTransaction, so it refers to a committed row.
		return rowId;
	}
	
	public InsertRadioCallable(RadioDaoImpl dao, Radio radio) {
		this.dao = dao;
		this.radio = radio;
	}
}
