/*
 * Colors the card from the item and shows a check icon while the item's ObservableBoolean selected
 * is true. Replacing the item sets bit 2, a change of selected sets bit 1 through the listener in
 * slot 0, and invalidateAll sets bit 4. executeBindings uses these bits to decide whether to
 * recolor the card, refresh the icon, or both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.media.ThemeColor;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemCardBindingImpl extends ItemCardBinding {


    public final LinearLayout container;
    public final CardView card;
    public final AppCompatImageView icon;

    public long dirtyFlags = -1L;

    public ItemCardBindingImpl(DataBindingComponent bindings, View root) {
        // Three slots with no includes and no id map; slots 0–2 are cast to the container, card
        // and icon below.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, null));
    }

    private ItemCardBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 1);
        container = (LinearLayout) views[0];
        container.setTag(null);
        card = (CardView) views[1];
        card.setTag(null);
        icon = (AppCompatImageView) views[2];
        icon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int index, Object field, int localFieldId) {
        switch (index) {
            case 0:
                return onChangeItem((ObservableBoolean) field, localFieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColor item = this.item;
        boolean itemSelected = false;
        ObservableBoolean selected = null;
        // Mask 7 reacts to any bit; mask 6 reacts only to a new item or invalidate-all. Toggling
        // selected alone sets bit 1, so the icon refreshes while 1 & 6 is zero and the card color
        // is left alone. setItem sets bit 2, and both update.
        long selectedChanged = dirtyFlags & 7L;
        long itemChanged = dirtyFlags & 6L;
        int itemColor = 0;
        if (selectedChanged != 0L) {
            if (item != null) {
                selected = item.selected;
            }
            // Re-registers slot 0 on the current item's selected observable, so toggling it on a
            // previous item no longer dirties this card. A null item or null selected clears the
            // registration and shows no check.
            updateRegistration(0, selected);
            itemSelected = selected != null ? selected.get() : false;
            if (itemChanged != 0L && item != null) {
                itemColor = item.color;
            }
        }
        if ((6L & dirtyFlags) != 0L) {
            card.setCardBackgroundColor(itemColor);
        }
        if (selectedChanged != 0L) {
            // a selected item shows the check mark, otherwise no image
            icon.setImageResource(itemSelected ? R.drawable.ic_done : 0);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ThemeColor) variable);
        } else {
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
            return false;
        }
    }

    /**
     * Only BR._all counts, and ObservableBoolean.set sends that id when the value changes.
     */
    private boolean onChangeItem(ObservableBoolean Item, int bindingIndex) {
        if (bindingIndex != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setItem(ThemeColor themeColor) {
        this.item = themeColor;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
