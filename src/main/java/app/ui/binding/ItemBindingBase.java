package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.model.Album;

public abstract class ItemBindingBase extends ViewDataBinding {
  public static final int ITEM_INDEX;

  static {
    ITEM_INDEX = 0;
  }

  public ItemBindingBase(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public Album item;

  public abstract void setItem(Album model);
}
