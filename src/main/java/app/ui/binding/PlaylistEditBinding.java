/*
 * Fills a playlist-name edit field from a Playlist. setItem stores the playlist, marks bit 0x1 and
 * requests a rebind, and executeBindings copies item.name into nameInput. Bit 0x2 marks full
 * invalidation. The left button, save button and error text are only exposed as views, with no
 * values bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.model.Playlist;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class PlaylistEditBinding extends PlaylistEditBindingBase {
  public static final SparseIntArray sViewIds;
  static {
    // The three views without binding expressions go to slots 2, 3 and 4 of the five-slot array;
    // slot 1 is the name field and slot 0 the root.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.button_left, 2);
    sViewIds.put(R.id.playlist_error, 3);
    sViewIds.put(R.id.button_save, 4);
  }
  // views
  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public PlaylistEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private PlaylistEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (TextView) bindings[3], (AppCompatEditText) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameInput.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            this.mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((Playlist) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No observable fields are registered, so no field change can mark anything.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Read and cleared under the lock, so a setItem after the snapshot triggers a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemNameValue = null;
    Playlist item = this.item;

    // Example: invalidateAll (0x2) then setItem (0x1) give 0x3, and with a null item the field
    // gets null text. The field is written only on these bits, so text the user types is kept
    // until the item is set again or everything is invalidated.
    long itemChanged = dirtyFlags & 0x3L;
    if (itemChanged != 0) {
      if (item != null) { 
        itemNameValue = item.name;
      }
    }
    if (itemChanged != 0) {
     TextViewBindingAdapter.setText(this.nameInput, itemNameValue);
    }
  }
  @Override
  public void setItem(Playlist Item) {
    super.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    requestRebind();
  }
}
