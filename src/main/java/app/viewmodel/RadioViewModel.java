package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.dao.SongDao2;

import sk.talberel.musicandvideo.db.MusicDatabase;

// The radio tab's state: the selected tab (0 recommended, 1 my library, 2 favourites) and the radio DAO
public final class RadioViewModel extends AndroidViewModel {

    public final SongDao2 radioDao;
    public final SongDao2 songDao;
    public final MutableLiveData<Integer> type = new MutableLiveData<>(0);

    public RadioViewModel(@NonNull Application application) {
        super(application);
        radioDao = MusicDatabase.companion.getDatabase(application).themeDao();
        songDao = radioDao;
    }
}
