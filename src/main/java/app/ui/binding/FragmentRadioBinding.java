/*
 * Abstract binding for the radio screen. It keeps the three mode toggle buttons and the root
 * layout, and holds an ObservableInt mode whose value picks the checked toggle. A static inflate
 * builds the layout with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.talberel.musicandvideo.R;

public abstract class FragmentRadioBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final AppCompatToggleButton favoritesButton;
    public final AppCompatToggleButton myLibraryButton;
    public final AppCompatToggleButton recommendedButton;
    public final ConstraintLayout rootLayout;
    /**
     * A shared observable holding the selected mode. The subclass listens to it, so calling set on
     * it updates the toggles without calling setMode again.
     */
    public ObservableInt mode;

    /**
     * Only the three toggles and the root layout are kept in fields; the button, text, progress
     * bar, list and wrapper are accepted but not stored.
     */
    public FragmentRadioBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button actionButton,
            AppCompatToggleButton favoritesButton,
            AppCompatToggleButton myLibraryButton,
            AppCompatToggleButton recommendedButton,
            TextView emptyText,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            ConstraintLayout rootLayout,
            LinearLayout toggleWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoritesButton = favoritesButton;
        this.myLibraryButton = myLibraryButton;
        this.recommendedButton = recommendedButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setMode(ObservableInt mode);

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned
     * binding's root view to a container itself.
     */
    public static FragmentRadioBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_radio, null, false, DataBindingUtil.getDefaultComponent());
    }
}
