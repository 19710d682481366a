/*
 * Forwards a tap on a song row to the song list adapter's clickListener. It passes the song's
 * nested SongWithAlbum rather than the whole row item, with a fixed code of 2.
 */
package app.playlist.adapter;

import android.view.View;

import app.media.SongWithPlaylistSongs;

public final class SongItemClickListener implements View.OnClickListener {

    public final SongListAdapter.BaseSongHolder holder;
    public final SongWithPlaylistSongs item;

    public SongItemClickListener(SongListAdapter.BaseSongHolder holder, SongWithPlaylistSongs item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Only item.songWithAlbum is passed on, so the receiver never sees the playlist-song data
        // of the row item.
        holder.getAdapter().clickListener.onItemClick(item.songWithAlbum, 2);
    }
}
