/*
 * Declares data access for Radio. The methods that take a Continuation are Kotlin suspend
 * functions seen from Java and return Object. The List methods return their rows directly, and the
 * Paged methods return DataSource.Factory objects with Integer keys for paging.
 */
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
    List<Radio> getNotRecommended();
    Object resetPlayStates(Continuation<? super Unit> continuation);
    List<Radio> getRecommended();
    Object clearAll(Continuation<? super Unit> continuation);
    DataSource.Factory<Integer, Radio> getRecommendedPaged();
    Object updatePlayState(long id, int newState, Continuation<? super Unit> continuation);
    DataSource.Factory<Integer, Radio> getFavoritesPaged();
    DataSource.Factory<Integer, Radio> getNotRecommendedPaged();
}
