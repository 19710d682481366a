/*
 * Data-binding implementation for a song row with an album image. It holds one
 * SongWithPlaylistSongs item and records pending work as bits in dirtyFlags. bindItem and
 * invalidateAll set bits and request a rebind. executeBindings reads and clears the bits under the
 * lock, then outside it loads the album image and forwards the item to the included content
 * binding. The included content binding is invalidated and executed together with this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.model.Album;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;
import app.media.SongWithPlaylistSongs;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

/**
 * Binding for a root ConstraintLayout that holds a ConstraintLayout with an
 * AppCompatImageView and an included item_song_content layout.
 */
public class ItemSongWithImageBindingImpl extends ItemSongWithImageBinding {

    /**
     * Four bound views: the element at index 1 contains the item_song_content include, which is
     * mapped to bindings slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Bit 2 marks a new item from bindItem and bit 4 a full invalidation; executeBindings acts
     * when either bit is set.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1,
                new String[]{"item_song_content"},
                new int[]{3},
                new int[]{R.layout.item_song_content});
    }

    public ItemSongWithImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the root and its tagged children into a four-slot array in the same
        // index order that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, null));
    }

    private ItemSongWithImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (SongContentBindingBase) bindings[3]);

        // Set to all bits here, then narrowed to 4 by the invalidateAll call at the end of the
        // constructor.
        dirtyFlags = -1L;
        songRow.setTag(null);
        songImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        if (content != null) {
            setContainedBinding(content);
        }

        // Registers this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != BR._all) {
            return false;
        }

        SongContentBindingBase songContentBindingBase = (SongContentBindingBase)object;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a bindItem that arrives during
            // the view work below sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String iconUrl = null;
        SongWithPlaylistSongs songItem = playlistHeader;

        // Masks bits 2 and 4. After only bindItem, dirtyFlags is 2 and 2 & 6 = 2, so the image and
        // the content are refreshed.
        long flags = dirtyFlags & 6L;
        if (flags != 0) {
            // A null at any step from item to songWithAlbum to album leaves iconUrl null, and that
            // null is still passed to loadImage.
            SongWithAlbum songWithAlbum = songItem != null ? songItem.songWithAlbum : null;
            Album album = songWithAlbum != null ? songWithAlbum.album : null;

            if (album != null) {
                iconUrl = album.imageUri;
            }
        }

        if (flags != 0) {
            MediaUtilsKt.loadImage(songImage, iconUrl, false);
            content.bindItem(songItem);
        }

        // Runs on every pass, even when flags is 0, so pending changes inside the content binding
        // are applied.
        executeBindingsOn(content);
    }

    @Override
    public void bindItem(SongWithPlaylistSongs item) {
        playlistHeader = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.playlistHeader);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.playlistHeader == variableId) {
            bindItem((SongWithPlaylistSongs) variable);
        } else {
            // An unknown id returns false, which tells the caller that the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if either this binding or the included content binding has some.
        if (content.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Also invalidates the included content, so the whole row is bound again.
        content.invalidateAll();
        requestRebind();
    }
}
