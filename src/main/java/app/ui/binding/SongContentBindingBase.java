/*
 * Declares the abstract base for the song-content binding, which holds the favorite and playlist
 * buttons and the bound SongWithPlaylistSongs. Song-row bindings call bindItem through this type,
 * and the concrete subclass implements it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

public abstract class SongContentBindingBase extends ViewDataBinding {

    // Views of the layout:
    public final AppCompatImageView favoriteButton;
    public final AppCompatImageView playlistButton;

    // Bound song:
    public SongWithPlaylistSongs playlistHeader;

    /**
     * The two buttons are kept in fields for subclasses; localFieldCount is handed to
     * ViewDataBinding.
     */
    protected SongContentBindingBase(Object bindingComponent, View view, int localFieldCount, AppCompatImageView favoriteButton, AppCompatImageView playlistButton, LinearLayout songContent) {
        super(bindingComponent, view, localFieldCount);
        this.favoriteButton = favoriteButton;
        this.playlistButton = playlistButton;
    }

    // Sets the song shown by this item:
    public abstract void bindItem(SongWithPlaylistSongs playlistHeader);
}
