/*
 * Gives the albums screen the album DAO of the shared music database, looked up once from the
 * application when the view model is built, so every fragment sharing this view model reads
 * through the same DAO.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.dao.AlbumDao;

import sk.talberel.musicandvideo.db.MusicDatabase;

// The albums tab's DAO (albums paged by name: getAllPaged)
public final class AlbumViewModel extends AndroidViewModel {

    public final AlbumDao albumDao;

    public AlbumViewModel(@NonNull Application application) {
        super(application);
        albumDao = MusicDatabase.companion.getDatabase(application).albumDao();
    }
}
