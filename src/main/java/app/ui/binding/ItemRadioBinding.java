/*
 * Declares the abstract radio-item binding: it holds the favorite and delete buttons, the content
 * container and the station image, and keeps the bound Radio in the field favoriteSong. inflate
 * builds the concrete binding for the radio layout; bindItem is left to that subclass, which
 * stores the station and schedules a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.data.model.Radio;

import sk.talberel.musicandvideo.R;

public abstract class ItemRadioBinding extends ViewDataBinding {

    /**
     * Binding id 0, used for a change of a whole included binding.
     */
    public static final int DEFAULT_VIEW_ID = 0;

    // Views of the layout:
    public final AppCompatImageView favoriteButton;
    public final AppCompatImageView deleteButton;
    public final ConstraintLayout container;
    public final AppCompatImageView radioImage;

    // Bound radio station:
    public Radio favoriteSong;

    /**
     * The four views arrive already cast by the concrete subclass, which picks them from its
     * mapBindings slots.
     */
    protected ItemRadioBinding(Object bindingComponent, View view,
                                      int localFieldCount,
                                      AppCompatImageView favoriteButton,
                                      AppCompatImageView deleteButton,
                                      ConstraintLayout container,
                                      AppCompatImageView radioImage) {

        super(bindingComponent, view, localFieldCount);

        this.favoriteButton = favoriteButton;
        this.deleteButton = deleteButton;
        this.container = container;
        this.radioImage = radioImage;
    }

    // Sets the radio station shown by this item:
    public abstract void bindItem(Radio radio);

    /**
     * Inflates R.layout.item_radio with the default DataBindingComponent; attachToRoot decides
     * whether the view is added to root.
     */
    public static ItemRadioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_radio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
