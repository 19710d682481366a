/*
 * Declares the abstract grid-item binding: it holds the cover image view and the bound ItemGrid,
 * and leaves bindItem to a subclass that stores the item and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.media.ItemGrid;

public abstract class ItemGridBinding extends ViewDataBinding {

    // Views of the layout:
    public final AppCompatImageView coverImage;

    // Bound grid item:
    public ItemGrid album;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields subclasses may register.
     */
    protected ItemGridBinding(Object bindingComponent, View view,
                                    int localFieldCount,
                                    AppCompatImageView coverImage) {

        super(bindingComponent, view, localFieldCount);

        this.coverImage = coverImage;
    }

    // Sets the grid item shown:
    public abstract void bindItem(ItemGrid item);
}
