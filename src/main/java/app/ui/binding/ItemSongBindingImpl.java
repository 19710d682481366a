/*
 * Shows one song row by forwarding a SongWithPlaylistSongs to the included song-content binding,
 * which draws the title, artist and buttons. The flags use 0x1 for a change reported by the child,
 * 0x2 for bindItem and 0x4 for invalidateAll. executeBindings forwards the song only when bit 0x2
 * or 0x4 is set, then always runs the child's pending bindings in the same pass.
 * hasPendingBindings and invalidateAll also cover the child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemSongBindingImpl extends ItemSongBinding {

    // Views of the layout:
    public final ConstraintLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Three slots: root 0, songRow 1 and the included content 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The view in slot 1 (songRow) holds the include of item_song_content, whose binding is
        // stored in slot 2.
        INCLUDES.setIncludes(1, new String[]{"item_song_content"}, new int[]{2}, new int[]{R.layout.item_song_content});
    }

    public long dirtyFlags = -1;

    public ItemSongBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, null));
    }

    private ItemSongBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot, which onFieldChange treats as the content binding.
        super(bindingComponent, view, 1,
                (LinearLayout) bindings[1],
                (SongContentBindingBase) bindings[2]);

        this.songRow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Registers content as a child so its rebind requests go through this binding.
        setContainedBinding(this.content);

        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        switch (index) {
            case 0:
                return onChangeContent((SongContentBindingBase) field, bindingId);
            default:
                return false;
        }
    }

    private boolean onChangeContent(SongContentBindingBase content, int bindingId) {
        // Only id 0 marks bit 0x1 and returns true; other ids are not treated as changes.
        if (bindingId == DEFAULT_VIEW_ID) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SongWithPlaylistSongs playlistSong = playlistHeader;

        // Mask 6 forwards the song after bindItem (0x2) or invalidateAll (0x4), but not for a
        // child-only change (0x1).
        if ((6L & dirtyFlags) != 0) {
            // A null song is forwarded as is, and the content binding then clears its views.
            this.content.bindItem(playlistSong);
        }

        // Runs unconditionally so content's pending updates are applied now instead of in a later
        // frame.
        executeBindingsOn(this.content);
    }

    @Override
    public void bindItem(SongWithPlaylistSongs playlistSong) {
        this.playlistHeader = playlistSong;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.playlistHeader);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.playlistHeader == variableId) {
            bindItem((SongWithPlaylistSongs) variable);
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
        // Pending work in the content child counts as pending here too.
        if(this.content.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x4, which mask 6 accepts, and also invalidates the child so both layouts
            // fully rebind.
            this.dirtyFlags = 0b100L;
        }

        this.content.invalidateAll();
        this.requestRebind();
    }
}
