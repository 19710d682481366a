package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.model.Radio;

public class InsertAllRadiosCallable implements Callable<Object> {
	
	public final RadioDaoImpl dao;
	public final Radio[] radios;
	
	@Override
	public Object call() throws Exception {
		dao.__db.a();
		dao.__db.g();
		
		List rowIds;
		try {
			rowIds = dao.__insertionAdapterOfRadio.h(radios);
			dao.__db.l();
		} finally {
			dao.__db.h();
		}
		
		return rowIds;
	}
	
	public InsertAllRadiosCallable(RadioDaoImpl dao,
			Radio[] radios) {
		this.dao = dao;
		this.radios = radios;
	}
}
