/*
 * Shows a playlist by turning a PlaylistWithSongImages into an ItemGrid and handing it to the
 * included grid binding. The flags use three bits: 0x1 when the included grid reports a change,
 * 0x2 when bindItem sets a playlist, and 0x4 on invalidateAll. executeBindings builds the subtitle
 * from a plural resource, picks the first non-null album image as the cover, binds the grid item,
 * and then runs the child's pending bindings in the same pass. hasPendingBindings and
 * invalidateAll also reach into the child binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.AlbumImage;
import app.media.ItemGrid;
import app.media.PlaylistWithSongImages;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemPlaylistBindingImpl extends ItemPlaylistBinding {

    // Views of the layout:
    public final ConstraintLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Two slots in all: the root at 0 and the included grid at 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        // Tells mapBindings that the view in slot 0 contains an include of layout item_grid, whose
        // binding goes into slot 1.
        INCLUDES.setIncludes(0, new String[]{"item_grid"}, new int[]{1}, new int[]{R.layout.item_grid});
    }

    public long dirtyFlags = -1;

    public ItemPlaylistBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, null));
    }

    private ItemPlaylistBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot; onFieldChange treats index 0 as the included grid binding.
        super(bindingComponent, view, 1, (ItemGridBinding) bindings[1]);

        // Registers itemGrid as a child of this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.itemGrid);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        switch (index) {
            case 0:
                // Index 0 is the included grid; any other index is ignored.
                return onChangeItemGrid((ItemGridBinding) field, bindingId);
            default:
                return false;
        }
    }

    private boolean onChangeItemGrid(ItemGridBinding itemGrid, int bindingId) {
        // Only a change of the whole child (id 0) sets bit 0x1 and returns true; other ids report
        // no change.
        if (bindingId == DEFAULT_VIEW_ID) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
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

        PlaylistWithSongImages playlist = this.playlist;

        ItemGrid gridItem = null;
        String imageUri = null;

        // Mask 6 means the playlist was set or everything was invalidated; a change coming only
        // from the child (0x1) skips rebuilding the grid item.
        if ((6L & dirtyFlags) != 0) {
            if(playlist != null) {
                // The song count is the number of entries in albumImages, so a list of 3 gives
                // getQuantityString quantity 3, which both picks the plural form and fills the
                // format argument.
                String subTitle = AndroidApp.getInstance().getResources().getQuantityString(
                        R.plurals.number_of_songs, playlist.albumImages.size(), playlist.albumImages.size());

                // Try to get a first non null image of cover:
                for (AlbumImage albumImage : playlist.albumImages) {

                    String imageValue = albumImage.imageUri;

                    if (imageValue != null) {
                        // Images [null, "a", "b"] give "a"; if every entry is null or the list is
                        // empty, imageUri stays null.
                        imageUri = imageValue;
                        break;
                    }
                }

                // Writes the chosen cover back into the bound playlist object before it is used
                // for the grid item.
                playlist.imageUri = imageUri;
                gridItem = new ItemGrid(playlist.playlist.id, playlist.imageUri, playlist.playlist.name, subTitle);
            }
        }

        if ((dirtyFlags & 6L) != 0) {
            // With a null playlist gridItem is still null here, so the grid is bound to null and
            // its views are cleared.
            this.itemGrid.bindItem(gridItem);
        }

        // Runs even when no bit matched, so any change pending in the child is applied in this
        // pass.
        executeBindingsOn(this.itemGrid);
    }

    @Override
    public void bindItem(PlaylistWithSongImages playlist) {
        this.playlist = playlist;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.playlist);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.playlist == variableId) {
            bindItem((PlaylistWithSongImages) variable);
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
        // Pending work in the child counts as pending for this binding too.
        if(this.itemGrid.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x4, which the 6 mask accepts; the child is invalidated separately so
            // both layouts rebind.
            this.dirtyFlags = 0b100L;
        }

        this.itemGrid.invalidateAll();
        this.requestRebind();
    }
}
