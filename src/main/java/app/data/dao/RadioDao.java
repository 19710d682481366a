package app.data.dao;

import androidx.paging.DataSource;

import app.data.model.Radio;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RadioDao extends BaseDao<Radio> {
    Object insert(Radio entity, Continuation<? super Long> continuation);
    Object update(Radio entity, Continuation<? super Unit> continuation);
    Object delete(Radio entity, Continuation<? super Unit> continuation);
    List<Radio> getFavorites();
    List<Radio> getRecentSongs();
    Object refreshFavorites(Continuation<? super Unit> continuation);
    List<Radio> getAllSongs();
    Object clearAll(Continuation<? super Unit> continuation);
    DataSource.Factory<Integer, Radio> getSongsPagingSource();
    Object updatePlayState(long id, int newState, Continuation<? super Unit> continuation);
    DataSource.Factory<Integer, Radio> getFavoritesPagingSource();
    DataSource.Factory<Integer, Radio> getRecentPagingSource();
}
