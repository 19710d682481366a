/*
 * Shows a list of themes with a shared selected-colour value. The constructor reads the stored
 * colour index, and each bind gives every row its theme, the same ObservableInt and a Glide-loaded
 * image. Taps go to the adapter's clickListener through ThemeClickListener. The list is a plain
 * ListAdapter, so submitted lists are diffed in the background with diffCallback.
 */
package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.media.Theme;
import app.prefs.ItemClickListener;
import app.prefs.PreferencesKt;
import app.ui.binding.ItemThemeBinding;

import androidx.recyclerview.widget.ListAdapter;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;

public final class ThemeAdapter extends ListAdapter<Theme, ThemeAdapter.ThemeViewHolder> {
    /**
     * One instance is shared by all bound rows; setting its value updates every row through data
     * binding without a rebind.
     */
    public final ObservableInt selectedColor;
    public final ItemClickListener clickListener;

    public ThemeAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;

        // The starting colour is the entry of the color_themes array at the index stored under
        // "theme_color_index". An index outside the array throws here, when the adapter is
        // constructed.
        selectedColor = new ObservableInt(AndroidApp.getInstance()
                .getResources()
                .getIntArray(R.array.color_themes)[PreferencesKt.getInt("theme_color_index")]);
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemThemeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_theme, parent, false);

        return new ThemeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // This reads the current list directly, as getItem would. A null entry leaves the row
        // unbound.
        final Theme theme = getCurrentList().get(position);
        if (theme == null) return;

        holder.binding.setState(theme);
        holder.binding.setCount(selectedColor);
        // Glide loads the image asynchronously and, on a recycled row, replaces any load still
        // pending for that ImageView.
        Glide.with(holder.binding.getRoot().getContext())
                .load(theme.image)
                .into(holder.binding.themeImage);
        holder.binding.getRoot().setOnClickListener(new ThemeClickListener(holder, theme));
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Theme>() {
        @Override
        public boolean areContentsTheSame(@NonNull Theme oldItem, @NonNull Theme newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Theme oldItem, @NonNull Theme newItem) {
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Theme oldItem, @NonNull Theme newItem) {
            // Themes are matched by id, and only a change in the selected value gives a payload,
            // so selecting a theme rebinds its row in place. Objects.equals also copes with a null
            // selected value on either side.
            return !Objects.equals(oldItem.selected, newItem.selected) ? "payload_changed" : null;
        }
    };

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ItemThemeBinding binding;

        public ThemeViewHolder(ItemThemeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        ThemeAdapter getAdapter() {
            return ThemeAdapter.this;
        }
    }
}
