package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.media.Theme;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

/**
 * Binding for item_theme that records what changed as bits in dirtyFlags and updates only the
 * affected views in executeBindings. Bit 1 is count, bit 2 the state's selected flag, bit 4 the
 * state variable and bit 8 a full invalidation. Count and the selected flag are also observed, so
 * their own changes set bits through onFieldChange.
 */
public class ItemThemeBindingImpl extends ItemThemeBinding {

    /**
     * Maps views that have an id but no binding expression to their slot in the views array;
     * theme_image goes to slot 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final FrameLayout container;

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 8.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.theme_image, 2);
    }

    public ItemThemeBindingImpl(DataBindingComponent bindings, View root) {
        // Collects three views: slot 0 is the root frame, slot 1 the check image and slot 2 the
        // theme image.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, viewIds));
    }

    private ItemThemeBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Two observed fields: slot 0 is count, slot 1 the state's selected flag.
        super(bindings, root, 2, (AppCompatImageView) views[1], (AppCompatImageView) views[2]);
        container = (FrameLayout) views[0];
        // Clears the layout's binding markers; the root is then tagged with this binding so it can
        // be found from its view.
        container.setTag(null);
        checkImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int localFieldId) {
        switch (index) {
            case 0:
                return onChangeCount((ObservableInt) field, localFieldId);
            case 1:
                return onChangeStateSelected((ObservableBoolean) field, localFieldId);
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt Count, int localFieldId) {
        // Only whole-value notifications, which ObservableInt and ObservableBoolean send, mark the
        // field dirty.
        if (localFieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeStateSelected(ObservableBoolean StateSelected, int localFieldId) {
        if (localFieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a change that arrives during binding sets bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableInt count = this.count;
        Theme state = this.state;
        ObservableBoolean stateSelected = null;
        int countValue = 0;
        boolean stateSelectedValue = false;
        // Mask 9 is bit 1 or bit 8: the colour is read when count changed or when everything is
        // invalid.
        if ((dirtyFlags & 9L) != 0L) {
            countValue = count != null ? count.get() : 0;
        }
        // Mask 14 is bit 2, 4 or 8: a changed flag, a new state or a full pass.
        if ((dirtyFlags & 14L) != 0L) {
            if (state != null) {
                stateSelected = state.selected;
            }
            // Observes the current selected flag and drops any earlier one, so toggling it later
            // triggers a rebind.
            updateRegistration(1, stateSelected);
            stateSelectedValue = stateSelected != null ? stateSelected.get() : false;
        }
        if ((dirtyFlags & 14L) != 0L) {
            // the selected theme shows the check mark, the others no image
            checkImage.setImageResource(stateSelectedValue ? R.drawable.ic_done : 0);
        }
        // setImageTintList exists from API 21, so older devices skip the tint.
        if ((dirtyFlags & 9L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            // the check mark takes the chosen theme colour
            checkImage.setImageTintList(ColorStateList.valueOf(countValue));
        }
    }

    @Override
    public void setState(Theme Theme) {
        this.state = Theme;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.state);
        requestRebind();
    }

    @Override
    public void setCount(ObservableInt Count) {
        updateRegistration(0, Count);
        this.count = Count;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.count);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((Theme) variable);
        } else if (BR.count == variableId) {
            setCount((ObservableInt) variable);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, because bit 8 alone makes every mask match.
            dirtyFlags = 8L;
        }
        requestRebind();
    }
}
