/*
 * Forwards a tap on a theme row to ThemeAdapter's clickListener, with the theme captured at bind
 * time and a fixed code of 0.
 */
package app.playlist.adapter;

import android.view.View;

import app.media.Theme;

public final class ThemeClickListener implements View.OnClickListener {

    public final ThemeAdapter.ThemeViewHolder holder;
    public final Theme theme;

    public ThemeClickListener(ThemeAdapter.ThemeViewHolder holder, Theme theme) {
        this.holder = holder;
        this.theme = theme;
    }

    @Override
    public final void onClick(View v) {
        holder.getAdapter().clickListener.onItemClick(theme, 0);
    }
}
