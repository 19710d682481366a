package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.media.Theme;

public abstract class ImageControlsBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public ObservableInt count;
    public Theme state;

    public ImageControlsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView firstImage,
            AppCompatImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public abstract void setState(Theme state);

    public abstract void setCount(ObservableInt count);
}
