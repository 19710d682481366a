/*
 * Forwards a tap on a theme colour card to ThemeColorAdapter's clickListener, passing the colour
 * captured at bind time and a fixed code of 0.
 */
package app.playlist.adapter;

import android.view.View;

import app.media.ThemeColor;

public final class ThemeColorClickListener implements View.OnClickListener {
    public final ThemeColorAdapter.ThemeColorViewHolder holder;
    public final ThemeColor themeColor;

    public ThemeColorClickListener(ThemeColorAdapter.ThemeColorViewHolder holder, ThemeColor themeColor) {
        this.holder = holder;
        this.themeColor = themeColor;
    }

    @Override
    public final void onClick(View v) {
        // The adapter is reached through the holder, so this listener keeps no adapter reference
        // of its own.
        holder.getAdapter().clickListener.onItemClick(themeColor, 0);
    }
}
