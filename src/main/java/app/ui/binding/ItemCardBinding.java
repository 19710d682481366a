/*
 * Abstract binding for one theme color item, inflated from item_theme_color. Its ThemeColor item
 * supplies the card color and the selected state that ItemCardBindingImpl shows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.ThemeColor;

import sk.talberel.musicandvideo.R;

public abstract class ItemCardBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public ThemeColor item;

    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(ThemeColor item);

    /**
     * root and attachToRoot go straight to inflation, so with attachToRoot false the caller adds
     * the view itself.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_theme_color, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
