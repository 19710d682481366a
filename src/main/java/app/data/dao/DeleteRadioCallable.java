package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.Radio;

public class DeleteRadioCallable implements Callable<l.g> {
	
	public final RadioDaoImpl dao;
	public final Radio radio;
	
	@Override
	public l.g call() throws Exception {
		dao.__db.a();
		dao.__db.g();
		
		l.g unit;
		try {
			dao.__deletionAdapterOfRadio.f(radio);
			dao.__db.l();
			unit = l.g.a;
		} finally {
			dao.__db.h();
		}
		
		return unit;
	}
	
	public DeleteRadioCallable(RadioDaoImpl dao,
			Radio radio) {
		this.dao = dao;
		this.radio = radio;
	}
}
