/*
 * Forwards a tap on a playlist row to the adapter's clickListener, passing the playlist captured
 * at bind time and a fixed code of 0.
 */
package app.playlist.adapter;

import android.view.View;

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
        // The holder's getAdapter gives the enclosing PlaylistAdapter, whose clickListener is
        // shared by all rows.
        holder.getAdapter().clickListener.onItemClick(playlist, 0);
    }
}
