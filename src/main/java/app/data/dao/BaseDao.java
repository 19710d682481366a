package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Base interface for DAO classes
 */
public interface BaseDao<T> {

    /**
     * Inserts every entity and completes with one row id per entity.
     */
    Object insertAll(T[] entity, Continuation<? super List<Long>> $completion);
}
