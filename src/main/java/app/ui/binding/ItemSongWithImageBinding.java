/*
 * Declares the abstract binding for a song row that also shows an image: it holds the row layout,
 * the song image view and an included song-content binding, and keeps the bound
 * SongWithPlaylistSongs in playlistHeader. A concrete subclass supplies bindItem to store the song
 * and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

public abstract class ItemSongWithImageBinding extends ViewDataBinding {

    /**
     * Binding id 0, meaning a whole included binding changed.
     */
    public static final int DEFAULT_VIEW_ID = 0;

    // Views of the layout:
    public final ConstraintLayout songRow;
    public final AppCompatImageView songImage;
    public final SongContentBindingBase content;

    // Bound song:
    public SongWithPlaylistSongs playlistHeader;

    /**
     * The views come in already cast; localFieldCount sets how many observable fields the subclass
     * can register.
     */
    protected ItemSongWithImageBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout songRow, AppCompatImageView songImage, SongContentBindingBase content) {
        super(bindingComponent, view, localFieldCount);
        this.songRow = songRow;
        this.songImage = songImage;
        this.content = content;
    }

    // Sets the song shown by this item:
    public abstract void bindItem(SongWithPlaylistSongs playlistHeader);
}
