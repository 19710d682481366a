/*
 * One listener class serves both controls of a favourite-song row, and the index picks the action
 * sent to the adapter's listener.
 */
package app.playlist.adapter;

import android.view.View;

import app.data.model.Song;
import app.data.model.SongWithAlbum;

// index 0 removes the song from the favourites, 1 plays it
public final class FavoriteSongClickListener implements View.OnClickListener {

    public final int index;
    public final FavoriteSongAdapter.FavoriteSongViewHolder holder;
    public final SongWithAlbum songWithAlbum;

    public FavoriteSongClickListener(int index, FavoriteSongAdapter.FavoriteSongViewHolder holder, SongWithAlbum songWithAlbum) {
        this.index = index;
        this.holder = holder;
        this.songWithAlbum = songWithAlbum;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) {
            Song song = songWithAlbum.song;
            // Sends a copy of the song with isFavorite flipped; the bound song object itself is
            // left unchanged.
            holder.getAdapter().clickListener.onItemClick(Song.copy$default(song, 0L, 0L, 0L, null, null, null, !song.isFavorite, null, 191), 0);
        } else {
            // Passes the song together with its album.
            holder.getAdapter().clickListener.onItemClick(songWithAlbum, 1);
        }
    }
}
