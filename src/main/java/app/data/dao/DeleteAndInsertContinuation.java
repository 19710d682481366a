/*
 * Saves the locals and step counter of a suspended delete-and-insert song operation, and resumes
 * that operation by calling SongDaoImpl.replaceSongs again with itself as the continuation.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;

// Continuation state of SongDao.DefaultImpls.deleteAndInsert.
@kotlin.coroutines.jvm.internal.DebugMetadata(
	c = "sk.talberel.musicandvideo.db.dao.SongDao$DefaultImpls",
	f = "SongDao.kt",
	l = {77, 82, 87},
	m = "deleteAndInsert"
)
public final class DeleteAndInsertContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public Object list;

	public Object song;

	public Object result;

	public int label;

	public final SongDaoImpl owner;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks this call as a resume, while the low bits keep the step to continue
		// from.
		this.label |= Integer.MIN_VALUE;
		return owner.replaceSongs(null, null, this);
	}

	public DeleteAndInsertContinuation(SongDaoImpl owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}
}
