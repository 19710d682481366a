package app.playlist.adapter;

import android.view.View;

import app.data.dao.MediaUtilsKt;
import app.media.PlaylistWithSongImages;

public final class PlaylistClickListener implements View.OnClickListener {

    public final PlaylistAdapter.PlaylistViewHolder holder;
    public final PlaylistWithSongImages playlist;

    public PlaylistClickListener(PlaylistAdapter.PlaylistViewHolder holder, PlaylistWithSongImages playlist) {
        this.holder = holder;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View v) {
        MediaUtilsKt.onItemClick(holder.getAdapter().clickListener, playlist, 0, 2, null);
    }
}
