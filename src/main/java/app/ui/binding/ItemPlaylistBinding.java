/*
 * Declares the abstract playlist-item binding, which wraps an included grid binding and keeps the
 * bound PlaylistWithSongImages. inflate builds the concrete binding for the playlist layout, and
 * bindItem is left to that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.PlaylistWithSongImages;

import sk.talberel.musicandvideo.R;

public abstract class ItemPlaylistBinding extends ViewDataBinding {

    /**
     * Binding id 0 is what a subclass compares against when the included grid binding as a whole
     * reports a change.
     */
    public static final int DEFAULT_VIEW_ID = 0;

    // Views of the layout:
    public final ItemGridBinding itemGrid;

    // Bound playlist:
    public PlaylistWithSongImages playlist;

    protected ItemPlaylistBinding(Object bindingComponent, View view, int localFieldCount,
                                   ItemGridBinding itemGrid) {
        super(bindingComponent, view, localFieldCount);
        this.itemGrid = itemGrid;
    }

    // Sets the playlist shown by this item:
    public abstract void bindItem(PlaylistWithSongImages playlist);

    /**
     * Inflates R.layout.item_playlist through ViewDataBinding with the default
     * DataBindingComponent, attaching it to root only when attachToRoot is true.
     */
    public static ItemPlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_playlist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
