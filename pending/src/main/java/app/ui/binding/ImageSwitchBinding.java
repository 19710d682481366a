package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.media.SongWithPlaylistSongs;

public abstract class ImageSwitchBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public SongWithPlaylistSongs model;

    public ImageSwitchBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView firstImage,
            AppCompatImageView secondImage,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public abstract void setModel(SongWithPlaylistSongs model);
}
