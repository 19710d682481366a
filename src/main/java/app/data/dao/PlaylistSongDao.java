package app.data.dao;

import app.data.model.PlaylistSong;

public interface PlaylistSongDao extends BaseDao<PlaylistSong> {
}
