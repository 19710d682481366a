/*
 * Checks at most one of three toggle buttons, chosen by the ObservableInt mode. setMode registers
 * a listener on the observable in field slot 0. A new mode object and a change of its value both
 * set dirty bit 1, and invalidateAll sets bit 2. executeBindings reads the value once and writes
 * all three checked states whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class FragmentRadioBindingImpl extends FragmentRadioBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();


    /**
     * Bit 1 means mode was replaced or its value changed; bit 2 means invalidate-all. The
     * constructor's invalidateAll replaces the initial all-ones value with 2.
     */
    public long dirtyFlags = -1L;

    static {
        // Fills slots 4–8 of the nine-slot view array. Slot 0 is the root layout, and slots 1–3
        // are the recommended, favorites and my library toggles.
        viewIds.put(R.id.toggle_wrapper, 4);
        viewIds.put(R.id.recycler_view, 5);
        viewIds.put(R.id.progress_bar, 6);
        viewIds.put(R.id.empty_text, 7);
        viewIds.put(R.id.button_action, 8);
    }


    public FragmentRadioBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, null, viewIds));
    }

    private FragmentRadioBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Field count 1 reserves the single observable slot that mode uses.
        super(
                bindings,
                root,
                1,
                (Button) views[8],
                (AppCompatToggleButton) views[2],
                (AppCompatToggleButton) views[3],
                (AppCompatToggleButton) views[1],
                (TextView) views[7],
                (ProgressBar) views[6],
                (RecyclerView) views[5],
                (ConstraintLayout) views[0],
                (LinearLayout) views[4]);
        this.favoritesButton.setTag(null);
        this.myLibraryButton.setTag(null);
        this.recommendedButton.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int index, Object field, int localFieldId) {
        switch (index) {
            case 0:
                return onChangeMode((ObservableInt) field, localFieldId);
        }
        return false;
    }

    /**
     * Only the whole-object notification BR._all marks mode dirty. ObservableInt.set sends that
     * id, so any value change triggers a rebind.
     */
    private boolean onChangeMode(ObservableInt Mode, int localFieldId) {
        if (localFieldId == BR._all) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableInt mode = this.mode;
        boolean recommendedChecked = false;
        boolean favoritesChecked = false;
        boolean myLibraryChecked = false;
        // Mask 3 covers bit 1 (mode) and bit 2 (invalidate-all). Example: mode.set(1) sets bit 1,
        // so my library is checked while favorites (2) and recommended (0) are unchecked. A null
        // mode reads as 0 and checks recommended; a value outside 0–2 unchecks all three.
        long modeChanged = dirtyFlags & 3L;
        if (modeChanged != 0L) {
            // each toggle is checked for its own mode value
            int modeValue = mode != null ? mode.get() : 0;
            favoritesChecked = modeValue == 2;
            recommendedChecked = modeValue == 0;
            myLibraryChecked = modeValue == 1;
        }
        if (modeChanged != 0L) {
            CompoundButtonBindingAdapter.setChecked(favoritesButton, favoritesChecked);
            CompoundButtonBindingAdapter.setChecked(myLibraryButton, myLibraryChecked);
            CompoundButtonBindingAdapter.setChecked(recommendedButton, recommendedChecked);
        }
    }

    @Override
    public void setMode(ObservableInt Mode) {
        // Moves the listener from the previous observable to the new one, or drops it when Mode is
        // null, before the field is replaced.
        updateRegistration(0, Mode);
        this.mode = Mode;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.mode);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than mode.
        boolean variableSet = true;
        if (BR.mode == variableId) {
            setMode((ObservableInt) variable);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
