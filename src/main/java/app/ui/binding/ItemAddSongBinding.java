/*
 * Abstract binding for one row of the add-song list. It holds the playlist button and song image
 * views and a SongWithPlaylistSongs model. The abstract setModel leaves putting the model into the
 * views to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

import sk.talberel.musicandvideo.R;

public abstract class ItemAddSongBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final AppCompatImageView playlistButton;
    public final AppCompatImageView songImage;
    public SongWithPlaylistSongs model;

    /**
     * Of the three views passed in, only the two image views are kept in fields.
     */
    public ItemAddSongBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView playlistButton,
            AppCompatImageView songImage,
            LinearLayout songContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playlistButton = playlistButton;
        this.songImage = songImage;
    }

    public abstract void setModel(SongWithPlaylistSongs model);

    /**
     * Inflates item_add_song with the default component. root supplies layout parameters, and
     * attachToRoot decides whether the new view is added to root right away.
     */
    public static ItemAddSongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_song, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
