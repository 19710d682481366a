/*
 * Declares the abstract song-row binding: it holds the row layout, an included song-content
 * binding, and the bound SongWithPlaylistSongs in playlistHeader. bindItem is left to the
 * subclass, which passes the song on to the content binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

public abstract class ItemSongBinding extends ViewDataBinding {

    /**
     * Binding id 0, meaning the included content binding changed as a whole.
     */
    public static final int DEFAULT_VIEW_ID = 0;

    // Views of the layout:
    public final SongContentBindingBase content;
    public final LinearLayout songRow;

    // Bound song:
    public SongWithPlaylistSongs playlistHeader;

    protected ItemSongBinding(Object bindingComponent, View view, int localFieldCount,
                                       LinearLayout songRow, SongContentBindingBase content) {
        super(bindingComponent, view, localFieldCount);
        this.songRow = songRow;
        this.content = content;
    }

    // Sets the song shown by this item:
    public abstract void bindItem(SongWithPlaylistSongs song);
}
