/*
 * Declares the binding contract for one Album: the album sits in the public item field, and
 * subclasses store and apply it through setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.model.Album;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  public static final int ITEM_INDEX;

  static {
    ITEM_INDEX = 0;
  }

  public ItemAlbumBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public Album item;

  public abstract void setItem(Album model);
}
