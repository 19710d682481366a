package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.Radio;

public class InsertRadioCallable implements Callable<Object> {
	
	public final RadioDaoImpl dao;
	public final Radio radio;
	
	@Override
	public Object call() throws Exception {
		dao.__db.a();
		dao.__db.g();
		
		Object rowId;
		try {
			rowId = dao.__insertionAdapterOfRadio.g(radio);
			dao.__db.l();
		} finally {
			dao.__db.h();
		}
		
		return rowId;
	}
	
	public InsertRadioCallable(RadioDaoImpl dao, Radio radio) {
		this.dao = dao;
		this.radio = radio;
	}
}
