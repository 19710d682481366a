/*
 * Binds an Artist to the included item_grid cell. executeBindings builds an ItemGrid from the
 * artist's id, image, name and a song-count label, hands it to the included ItemGridBinding, and
 * then runs that binding's own pass. Bit 0x1 marks a new artist and 0x2 a full invalidation.
 * invalidateAll and hasPendingBindings also cover the included binding.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.Artist;
import app.media.ItemGrid;
import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemArtistBindingImpl extends ItemArtistBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

  static {
        sIncludes.setIncludes(0, new String[]{"item_grid"},new int[]{1},new int[]{R.layout.item_grid});
  }
  // views
  public final ConstraintLayout rootLayout;
  public final ItemGridBinding itemGrid;

  public long mDirtyFlags = -1L;

  public ItemArtistBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private ItemArtistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemGrid = (ItemGridBinding) bindings[1];
    if (this.itemGrid != null) {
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
      setItem((Artist) variable);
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
    Artist item = this.item;

    long itemChanged = dirtyFlags & 0x3L;
    if (itemChanged != 0 && item != null) {
      // Resources come from the application singleton, not from this view's context. The plural
      // form is picked for the count under the current locale, and the count is also passed as the
      // format argument, so counts of 1 and 5 can select different forms.
      Resources resources = AndroidApp.getInstance().getResources();
      int itemCount = item.count;
      String itemCountValue = resources.getQuantityString(R.plurals.number_of_songs, itemCount, Integer.valueOf(itemCount));
      // Unlike the album cell, the artist name is passed as it is, with no value substituted for
      // null.
      gridItem = new ItemGrid(item.id, item.imageUri, item.artist, itemCountValue);
    }
    if (itemChanged != 0) {
      // A changed but null artist reaches bindItem as null.
      this.itemGrid.bindItem(gridItem);
    }
    // Runs every pass, so pending work inside the included binding is applied even when only that
    // binding changed.
    executeBindingsOn(this.itemGrid);
  }
  @Override
  public void setItem(Artist Item) {
    super.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    requestRebind();
  }
}
