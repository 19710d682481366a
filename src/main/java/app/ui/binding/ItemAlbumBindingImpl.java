/*
 * Binds an Album to a grid-cell layout included at slot 1. executeBindings turns the album into an
 * ItemGrid, passes it to the included ItemGridBinding, and then runs that binding's own pass in
 * the same call. Bit 0x1 marks a new album and 0x2 a full invalidation. invalidateAll and
 * hasPendingBindings also reach into the included binding, so the pair rebinds and reports pending
 * work together.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.model.Album;
import app.media.ItemGrid;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemAlbumBindingImpl extends ItemAlbumBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

  static {
        // Declares that the root, slot 0, includes the item_grid layout, whose binding lands in
        // slot 1 of the two-slot array.
        sIncludes.setIncludes(0, new String[]{"item_grid"},new int[]{1},new int[]{R.layout.item_grid});
  }
  // views
  public final ConstraintLayout rootLayout;
  public final ItemGridBinding itemGrid;

  public long mDirtyFlags = -1L;

  public ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemGrid = (ItemGridBinding) bindings[1];
    if (this.itemGrid != null) {
      // Registering the included binding as contained makes its rebind requests go through this
      // binding.
      setContainedBinding(this.itemGrid);
    }
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            this.mDirtyFlags = 0x2;
    }
    itemGrid.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((Album) variable);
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
    if (itemGrid.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemGrid gridItem = null;
    Album item = this.item;

    long itemChanged = dirtyFlags & 0x3L;
    // With a null album nothing is built, so a change still reaches bindItem, but with null.
    if (itemChanged != 0 && item != null) {
      String itemName = item.name;
      String itemArtist = item.artist;
      // missing name or artist is shown as an empty string
      gridItem = new ItemGrid(item.id, item.imageUri, itemName != null ? itemName : "", itemArtist != null ? itemArtist : "");
    }
    if (itemChanged != 0) {
      this.itemGrid.bindItem(gridItem);
    }
    // Runs on every pass, even when no bit here is set, so pending changes inside the included
    // binding are still applied.
    executeBindingsOn(this.itemGrid);
  }
  @Override
  public void setItem(Album Item) {
    super.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    requestRebind();
  }
}
