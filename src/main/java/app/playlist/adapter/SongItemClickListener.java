package app.playlist.adapter;

import android.view.View;

import app.media.SongWithPlaylistSongs;

public final class SongItemClickListener implements View.OnClickListener {

    public final SongListAdapter.BaseSongHolder target;
    public final SongWithPlaylistSongs item;

    public SongItemClickListener(SongListAdapter.BaseSongHolder target, SongWithPlaylistSongs item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        target.getAdapter().clickListener.onItemClick(item.songWithAlbum, 2);
    }
}
