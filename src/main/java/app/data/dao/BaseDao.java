package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Base interface for DAO classes
 */
public interface BaseDao<T> {

    Object insert(T entity, Continuation<? super Long> $completion);

    Object insertAll(T[] entity, Continuation<? super List<Long>> $completion);

    Object update(T entity, Continuation<? super Unit> $completion);

    Object delete(T entity, Continuation<? super Unit> $completion);

    Object deleteAll(T[] entity, Continuation<? super Unit> $completion);
}
