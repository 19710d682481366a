package app.data.dao;

import app.data.model.Radio;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SongDao2 extends BaseDao<Radio> {
    List<Radio> getFavorites();
    List<Radio> getRecentSongs();
    Object refreshFavorites(Continuation<? super Unit> continuation);
    List<Radio> getAllSongs();
    Object clearAll(Continuation<? super Unit> continuation);
    j.y.e.a<Integer, Radio> getSongsPagingSource();
    Object updatePlayState(long id, int newState, Continuation<? super Unit> continuation);
    j.y.e.a<Integer, Radio> getFavoritesPagingSource();
    j.y.e.a<Integer, Radio> getRecentPagingSource();
}
