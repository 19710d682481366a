/*
 * Inserts an array of radios in one transaction and returns the new row ids, one per radio.
 * RadioDaoImpl.insertAll runs it through CoroutinesRoom.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.model.Radio;

public class InsertAllRadiosCallable implements Callable<List<Long>> {
	
	public final RadioDaoImpl dao;
	public final Radio[] radios;
	
	@Override
	public List<Long> call() throws Exception {
		dao.__db.assertNotMainThread();
		dao.__db.beginTransaction();
		
		List<Long> rowIds;
		try {
			// The insert is INSERT OR ABORT, so one failing row throws, setTransactionSuccessful
			// is skipped and every row of the batch is rolled back.
			rowIds = dao.__insertionAdapterOfRadio.insertAndReturnIdsList(radios);
			dao.__db.setTransactionSuccessful();
		} finally {
			dao.__db.endTransaction();
		}
		
		return rowIds;
	}
	
	public InsertAllRadiosCallable(RadioDaoImpl dao,
			Radio[] radios) {
		this.dao = dao;
		this.radios = radios;
	}
}
