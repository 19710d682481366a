/*
 * Declares suspend-style insert and delete for PlaylistSong. Each takes a Continuation and returns
 * Object, which is either the result or a suspension marker.
 */
package app.data.dao;

import app.data.model.PlaylistSong;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaylistSongDao extends BaseDao<PlaylistSong> {
    Object insert(PlaylistSong entity, Continuation<? super Long> $completion);

    Object delete(PlaylistSong entity, Continuation<? super Unit> $completion);
}
