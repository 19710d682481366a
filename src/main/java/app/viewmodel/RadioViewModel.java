package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.dao.RadioDao;

import sk.talberel.musicandvideo.db.MusicDatabase;

// The radio tab's state: the selected tab (0 recommended, 1 my library, 2 favourites) and the radio DAO
public final class RadioViewModel extends AndroidViewModel {

    public final RadioDao radioDao;
    /**
     * Starts at 0, the recommended tab; setValue only on the main thread, postValue from other
     * threads.
     */
    public final MutableLiveData<Integer> type = new MutableLiveData<>(0);

    public RadioViewModel(@NonNull Application application) {
        super(application);
        radioDao = MusicDatabase.companion.getDatabase(application).radioDao();
    }
}
