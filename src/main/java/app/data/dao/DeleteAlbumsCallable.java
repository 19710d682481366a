/*
 * Deletes a batch of albums by id for AlbumDaoImpl.deleteAll, which runs it on Room's coroutine
 * write path.
 */
package app.data.dao;

import app.data.model.Album;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteAlbumsCallable implements Callable<Unit> {
    public DeleteAlbumsCallable(AlbumDaoImpl albumDao, Album[] albums) {
        this.albumDao = albumDao;
        this.albums = albums;
    }

    public final AlbumDaoImpl albumDao;
    public final Album[] albums;

    @Override
    public Unit call() throws Exception {
        albumDao.__db.assertNotMainThread();
        albumDao.__db.beginTransaction();
        try {
            // All deletions share one transaction, so if any delete throws, endTransaction rolls
            // back the ones already done.
            albumDao.__deletionAdapterOfAlbum.handleMultiple(albums);
            albumDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            albumDao.__db.endTransaction();
        }
    }
}
