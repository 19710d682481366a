package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

public abstract class ItemSongWithImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VIEW_ID = 0;

    // Views of the layout:
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final SongContentBindingBase content;

    // Bound song:
    public SongWithPlaylistSongs playlistHeader;

    protected ItemSongWithImageBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView iconView, SongContentBindingBase content) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.content = content;
    }

    // Sets the song shown by this item:
    public abstract void bindItem(SongWithPlaylistSongs playlistHeader);
}
