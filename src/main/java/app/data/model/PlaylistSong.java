/*
 * Immutable link row that ties one song to one playlist under its own id, with value equality over
 * all three ids.
 */
package app.data.model;

public final class PlaylistSong {

    public final long playlistId;
    public final long songId;
    public final long id;

    /**
     * The argument order is id, playlistId, songId, which differs from the field declaration
     * order, so callers must pass the ids in this order.
     */
    public PlaylistSong(final long id, final long playlistId, final long songId) {
        super();
        this.id = id;
        this.playlistId = playlistId;
        this.songId = songId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PlaylistSong)
                    && (this.id == (((PlaylistSong) other).id))
                    && (this.playlistId == (((PlaylistSong) other).playlistId))
                    && (this.songId == (((PlaylistSong) other).songId));
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Folds id, playlistId and then songId with multiplier 31. For example, ids 1, 2 and 3
        // give ((1*31)+2)*31+3 = 1026.
        hash = (((hash * 31) + Long.hashCode(this.id)) * 31) + Long.hashCode(this.playlistId);
        hash = (31 * hash) + Long.hashCode(this.songId);
        return hash;
    }

    @Override
    public String toString() {
        return "PlaylistSong(id=" + this.id + ", playlistId=" + this.playlistId
                + ", songId=" + this.songId + ')';
    }
}
