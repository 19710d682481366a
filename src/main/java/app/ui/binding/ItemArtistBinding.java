/*
 * Declares the binding contract for one Artist: the artist sits in the public item field, and
 * subclasses store and apply it through setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.media.Artist;

public abstract class ItemArtistBinding extends ViewDataBinding {
  public static final int ITEM_INDEX;

  static {
    ITEM_INDEX = 0;
  }

  public ItemArtistBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public Artist item;

  public abstract void setItem(Artist model);
}
