/*
 * Shows one radio station row: name, genre, station image, a favorite toggle and a delete button.
 * bindItem and invalidateAll set bits in dirtyFlags and request a rebind; executeBindings takes
 * and clears those bits under the lock and, if one is set, derives every view value from the
 * Radio. The values derived are the image source, the delete button's visibility, the heart
 * drawable and its tint, and the title highlight while the station is not idle. A null Radio falls
 * back to the defaults: delete shown, empty heart, default color, empty texts.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.model.Radio;
import app.data.model.Song;
import app.data.dao.MediaUtilsKt;

import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class ItemRadioBindingImpl extends ItemRadioBinding {

    // Views of the layout:
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Puts the content container, which has no bound values, into slot 6 so the base class can
        // receive it.
        viewIds.put(R.id.content, 6);
    }

    public long dirtyFlags = -1;

    public ItemRadioBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: root 0, image 1, title 2, subtitle 3, delete 4, favorite 5, and the
        // container 6 from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private ItemRadioBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base constructor's order: favorite 5, delete 4, container 6,
        // image 1.
        super(bindingComponent, view, 0,

                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[4],
                (ConstraintLayout) bindings[6],
                (AppCompatImageView) bindings[1]);

        // Clears the tags mapBindings used to locate each bound view; the container has no such
        // tag to clear.
        this.favoriteButton.setTag(null);
        this.deleteButton.setTag(null);
        this.radioImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(sk.talberel.musicandvideo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock, so a bindItem arriving after this point schedules its
        // own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Radio radio = this.favoriteSong;

        boolean isRecommended = false;
        boolean isFavorite = false;
        int deleteButtonVisibility = View.VISIBLE;
        int highlightColor = 0;
        Drawable favoriteIcon = null;
        String name = null;
        String source = null;
        boolean isPlaying = false;
        Object imageUri = null;

        // Mask 3 matches bit 0x1 from bindItem and bit 0x2 from invalidateAll.
        if ((dirtyFlags & 3) != 0) {

            if (radio != null) {
                isRecommended = radio.isRecommended;
                isFavorite = radio.isFavorite;
                source = radio.genre;
                isPlaying = radio.playState != Song.PlayState.IDLE;
                imageUri = radio.imageUri;

                // Recommended stations keep their image as a number:
                if(isRecommended) {
                    // For a recommended station imageUri must hold a decimal integer, otherwise
                    // parseInt throws NumberFormatException; a station whose imageUri is "7"
                    // passes Integer 7, not the string, to loadImage.
                    imageUri = Integer.parseInt(radio.imageUri);
                }

                name = radio.name;
            }

            // The delete button is hidden for recommended stations:
            deleteButtonVisibility = isRecommended ? View.GONE : View.VISIBLE;

            // While the station is favorite the filled heart shows up, otherwise its border:
            Context context = this.favoriteButton.getContext();
            // Resolved with AppCompatResources so the drawable loads through AppCompat on every
            // API level.
            favoriteIcon = isFavorite
                    ? AppCompatResources.getDrawable(context, sk.talberel.musicandvideo.R.drawable.ic_favorite)
                    : AppCompatResources.getDrawable(context, sk.talberel.musicandvideo.R.drawable.ic_favorite_border);
            int colorId = isFavorite ? sk.talberel.musicandvideo.R.color.favorite : sk.talberel.musicandvideo.R.color.text_default;
            // The tint color is resolved now but applied below only where image tint lists exist.
            highlightColor = ViewDataBinding.getColorFromResource(this.favoriteButton, colorId);
        }

        if ((dirtyFlags & 3) != 0) {
            this.favoriteButton.setImageDrawable(favoriteIcon);
            // A recommended station gets GONE, so the delete button also takes no layout space.
            this.deleteButton.setVisibility(deleteButtonVisibility);
            MediaUtilsKt.loadImage(this.radioImage, imageUri, false);
            TextViewBindingAdapter.setText(this.titleView, name);
            // Highlight is applied after the text is set; both come from the same snapshot of the
            // Radio.
            MediaUtilsKt.setTextHighlight(this.titleView, isPlaying);
            TextViewBindingAdapter.setText(this.subtitleView, source);

            // setImageTintList exists only from API 21, so older devices keep the drawable's own
            // color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.favoriteButton.setImageTintList(ColorStateList.valueOf(highlightColor));
            }
        }
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        switch (bindingId) {
            default:
                return false;
        }
    }

    @Override
    public void bindItem(Radio favoriteSong) {
        this.favoriteSong = favoriteSong;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.favoriteSong);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.favoriteSong == variableId) {
            bindItem((Radio) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0b10L;
        }
        this.requestRebind();
    }
}
