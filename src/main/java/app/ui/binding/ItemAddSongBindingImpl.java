/*
 * Binds one song row in an add-to-playlist list. setModel stores a SongWithPlaylistSongs, marks a
 * dirty bit and asks for a rebind. executeBindings later walks from the model to songWithAlbum,
 * then to its album and song, to fill the cover image, title and artist. Bit 0x1 means the model
 * changed and bit 0x2 means everything is invalid. Both bits are read and written while
 * synchronized on the binding, and each pass clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.model.Album;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;
import app.media.SongWithPlaylistSongs;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemAddSongBindingImpl extends ItemAddSongBinding {
  /**
   * Places the two views that carry no binding expression into slots 4 and 5 of the six-slot array
   * that mapBindings fills.
   */
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.song_content, 4);
    sViewIds.put(R.id.button_playlist_add, 5);
  }
  // views
  public final ConstraintLayout rootLayout;
  public final TextView titleText;
  public final TextView artistText;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2, so the
   * first pass binds all views.
   */
  public long mDirtyFlags = -1L;

  public ItemAddSongBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  private ItemAddSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (LinearLayout) bindings[4]);
    // Clearing the tags removes the markers used while mapping, and tagging the root with this
    // binding lets it be found again from its view.
    this.songImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.artistText = (TextView) bindings[3];
    this.artistText.setTag(null);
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
    // Returns false for any id other than the model, so the caller can tell the variable was not
    // taken.
    if (BR.model == variableId) {
      setModel((SongWithPlaylistSongs) variable);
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

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are read and reset under the lock, so a setter that runs after this snapshot marks a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelSongArtist = null;
    String modelSongAlbumImageUri = null;
    SongWithAlbum modelSong = null;
    String modelSongTitle = null;
    Album modelSongAlbum = null;
    Song modelSongSong = null;
    SongWithPlaylistSongs model = this.model;

    // After construction plus one setModel the flags are 0x2 | 0x1 = 0x3, so this is nonzero. A
    // null model, songWithAlbum, album or song leaves the matching values null, and the views are
    // then given null.
    long modelChanged = dirtyFlags & 0x3L;
    if (modelChanged != 0) {
      if (model != null) { 
        modelSong = model.songWithAlbum;
      }
      if (modelSong != null) { 
        modelSongAlbum = modelSong.album;
        modelSongSong = modelSong.song;
      }
      if (modelSongAlbum != null) { 
        modelSongAlbumImageUri = modelSongAlbum.imageUri;
        modelSongArtist = modelSongAlbum.artist;
      }
      if (modelSongSong != null) { 
        modelSongTitle =modelSongSong.title;
      }
    }
    if (modelChanged != 0) {
      MediaUtilsKt.loadImage(this.songImage, modelSongAlbumImageUri, false);
      TextViewBindingAdapter.setText(this.titleText, modelSongTitle);
      TextViewBindingAdapter.setText(this.artistText, modelSongArtist);
    }
  }
  @Override
  public void setModel(SongWithPlaylistSongs Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    requestRebind();
  }

}
