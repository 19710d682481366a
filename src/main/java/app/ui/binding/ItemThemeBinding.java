/*
 * Abstract base for the item_theme binding. It holds the check and theme image views and the two
 * bound variables: a Theme whose selected flag drives the check mark, and an ObservableInt used as
 * the check mark's tint colour. The generated subclass applies them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.media.Theme;

import sk.talberel.musicandvideo.R;

public abstract class ItemThemeBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final AppCompatImageView checkImage;
    public final AppCompatImageView themeImage;
    public ObservableInt count;
    public Theme state;

    public ItemThemeBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView checkImage,
            AppCompatImageView themeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.themeImage = themeImage;
    }

    public abstract void setState(Theme state);

    public abstract void setCount(ObservableInt count);

    /**
     * Inflates item_theme through the default binding component and returns the generated binding
     * for it.
     */
    public static ItemThemeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
