/*
 * Shows one grid tile by copying an ItemGrid's image, title and text into the cover image and two
 * text views. bindItem and invalidateAll set bits in dirtyFlags and request a rebind;
 * executeBindings later snapshots and clears the bits under the lock and, if any relevant bit is
 * set, writes all three views at once. A null item leaves every value null, so the tile is
 * cleared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.dao.MediaUtilsKt;
import app.media.ItemGrid;

import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemGridBindingImpl extends ItemGridBinding {

    // Views of the layout:
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView artistView;

    /**
     * Bit 0x1 is set by bindItem and 0x2 by invalidateAll; the initial -1 is overwritten by the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public ItemGridBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: root 0, cover image 1, title 2, subtitle 3; there are no includes and no
        // extra id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ItemGridBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[1]);

        // Clears the tags that mapBindings used to find these views.
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.artistView = (TextView) bindings[3];
        this.artistView.setTag(null);

        // Stores this binding on its root view so it can be found from the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Snapshot and reset happen together under the lock, so bits set by a concurrent bindItem
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ItemGrid album = this.album;

        Object image = null;
        String title = null;
        String subtitle = null;

        // Mask 3 matches both the item-set and invalidate bits; a null album leaves image, title
        // and subtitle null.
        if ((3L & dirtyFlags) != 0) {
            if (album != null) {
                image = album.image;
                title = album.title;
                subtitle = album.text;
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            // image is passed on as an Object, so loadImage receives whatever type the ItemGrid
            // holds.
            MediaUtilsKt.loadImage(this.coverImage, image, false);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.artistView, subtitle);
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
    public void bindItem(ItemGrid album) {
        this.album = album;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.album);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.album == variableId) {
            bindItem((ItemGrid) variable);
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
