/*
 * Shows one favorite-song row by binding a SongWithAlbum to the song image, the title text and the
 * artist text; the title is highlighted while the song's play state is not IDLE. setItem and
 * invalidateAll record what changed as bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads the song and album null-safely,
 * and pushes the values to the views. The constructor picks each view out of the slot array built
 * by mapBindings before the first forced bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.model.Album;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;

import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemFavoriteSongBindingImpl extends ItemFavoriteSongBinding {

    // Views of the layout:
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView artistView;

    /**
     * Maps the layout ids of views that carry no bound values to their slots in the bindings
     * array, so mapBindings captures them too: content goes to slot 4 and button_remove to slot 5.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.content, 4);
        viewIds.put(sk.talberel.musicandvideo.R.id.button_remove, 5);
    }

    /**
     * Bit 0x1 means the item was set and bit 0x2 means everything was invalidated; the
     * constructor's invalidateAll replaces the initial -1 with 0x2.
     */
    public long dirtyFlags = -1;

    public ItemFavoriteSongBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array has 6 slots: 0 is the root, 1 to 3 are the image and the two texts, and 4 and
        // 5 come from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private ItemFavoriteSongBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,

                (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[4],
                (AppCompatImageView) bindings[1]);

        // Clears the tag that mapBindings used to locate each bound view.
        this.songImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.artistView = (TextView) bindings[3];
        this.artistView.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        view.setTag(sk.talberel.musicandvideo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Taking and clearing the flags under the lock means a setItem that runs after the
        // snapshot sets fresh bits and gets its own pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Album album = null;
        Song song = null;
        SongWithAlbum item = this.item;

        String title = null;
        boolean isPlaying = false;

        String artist = null;
        String imageUri = null;
        
        // Mask 3 covers both bits; right after construction the flags are 0x2, and because 0x2 & 3
        // is non-zero the first pass binds.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                song = item.song;
                album = item.album;
            }

            // With a null item the title stays null and isPlaying stays false, so a recycled row
            // is blanked instead of keeping its old text.
            if (song != null) {
                isPlaying = song.playState != Song.PlayState.IDLE;
                title = song.title;
            }

            if (album != null) {
                artist = album.artist;
                imageUri = album.imageUri;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            MediaUtilsKt.loadImage(this.songImage, imageUri, false);
            MediaUtilsKt.setTextHighlight(this.titleView, isPlaying);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.artistView, artist);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        switch (bindingId) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(SongWithAlbum item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.item);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SongWithAlbum) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
}
