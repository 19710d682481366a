/*
 * Declares the playlist edit screen's binding. The constructor receives the left and save buttons,
 * the error text and the name field from a subclass and keeps them in final fields. The bound
 * Playlist lives in item, which subclasses apply through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.data.model.Playlist;

public abstract class PlaylistEditBindingBase extends ViewDataBinding {
  public static final int ITEM_INDEX;

  static {
    ITEM_INDEX = 0;
  }

  public PlaylistEditBindingBase(Object bindingComponent, View root,
      int localFieldCount, AppCompatImageView buttonLeft, AppCompatImageView buttonSave,
       TextView playlistError, AppCompatEditText nameInput) {
    super(bindingComponent, root, localFieldCount);
    this.buttonLeft = buttonLeft;
    this.buttonSave = buttonSave;
    this.playlistError = playlistError;
    this.nameInput = nameInput;
  }
  // views
  public final AppCompatImageView buttonLeft;
  public final AppCompatImageView buttonSave;
  public final TextView playlistError;
  public final AppCompatEditText nameInput;

  // variables
  public Playlist item;

  public abstract void setItem(Playlist model);
}
