/*
 * Declares the binding for a favourite-song row: it keeps the row's remove button and song image
 * as final view fields, and holds the bound SongWithAlbum in item, which subclasses apply through
 * setItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.data.model.SongWithAlbum;

import sk.talberel.musicandvideo.R;

public abstract class ItemFavoriteSongBinding extends ViewDataBinding {
  public static final int ITEM_INDEX;

  static {
    ITEM_INDEX = 0;
  }

  public ItemFavoriteSongBinding(Object bindingComponent, View root,
      int localFieldCount, AppCompatImageView removeButton,
      ConstraintLayout content, AppCompatImageView songImage) {
    super(bindingComponent, root, localFieldCount);
    this.removeButton = removeButton;
    this.songImage = songImage;
  }
  // views
  public final AppCompatImageView removeButton;
  public final AppCompatImageView songImage;

  // variables
  public SongWithAlbum item;

  public abstract void setItem(SongWithAlbum model);

  /**
   * Inflates item_favorite_song with the default binding component. When attachToRoot is false,
   * root only supplies layout parameters and the new view is not added to it.
   */
  public static ItemFavoriteSongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_favorite_song, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
