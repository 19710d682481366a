package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.media.ThemeColor;

public abstract class ItemCardBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public ThemeColor item;

    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(ThemeColor item);
}
