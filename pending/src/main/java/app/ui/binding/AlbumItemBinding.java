package app.ui.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.media.Artist;
import app.media.ItemGrid;
import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;

public class AlbumItemBinding extends AlbumItemBindingBase {
  public static final ViewDataBinding.e sIncludes = new ViewDataBinding.e(2);

  static {
        sIncludes.a(0, new String[]{"item_grid"},new int[]{1},new int[]{R.layout.item_grid});
  }
  // views
  public final ConstraintLayout root;
  public final AlbumItemBindingBase2 itemGrid;

  public long mDirtyFlags = -1L;

  public AlbumItemBinding(j.m.e bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 2, sIncludes, null));
  }

  private AlbumItemBinding(j.m.e bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemGrid = (AlbumItemBindingBase2) bindings[1];
    if (this.itemGrid != null) {
      this.itemGrid.p = this;
    }
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        this.root = rootView;
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    w();
  }

  @Override
  public void w() {
    synchronized(this) {
            this.mDirtyFlags = 0x2;
    }
    itemGrid.w();
    D();
  }

  @Override
  public boolean u() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (itemGrid.u()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean A(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void n() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemGrid itemGrid = null;
    Artist item = this.item;

    long dirtyFlags1 = dirtyFlags & 0x3L;
    if (dirtyFlags1 != 0 && item != null) {
      Resources androidAppGetInstanceGetResources = AndroidApp.getInstance().getResources();
      int itemCount = item.count;
      String itemCountValue = androidAppGetInstanceGetResources.getQuantityString(R.plurals.number_of_songs, itemCount, Integer.valueOf(itemCount));
      itemGrid = new ItemGrid(item.id, item.imageUri, item.name, itemCountValue);
    }
    if (dirtyFlags1 != 0) {
      this.itemGrid.bindItem(itemGrid);
    }
    this.itemGrid.o();
  }
  @Override
  public void setItem(Artist Item) {
    super.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    e(3);
    D();
  }
}
