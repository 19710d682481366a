package app.data.dao;

// Continuation state of SongDao.DefaultImpls.deleteAndInsert.
@l.i.j.a.e(
	c = "sk.talberel.musicandvideo.db.dao.SongDao$DefaultImpls",
	f = "SongDao.kt",
	l = {77, 82, 87},
	m = "deleteAndInsert"
)
public final class DeleteAndInsertContinuation extends l.i.j.a.c {
	public Object list;

	public Object song;

	public Object result;

	public int label;

	public final SongDaoImpl owner;

	@Override
	public final Object e(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return SongDao.DefaultImpls.deleteAndInsert(null, null, null, this);
	}

	public DeleteAndInsertContinuation(SongDaoImpl owner, l.i.d continuation) {
		super(continuation);
		this.owner = owner;
	}
}
