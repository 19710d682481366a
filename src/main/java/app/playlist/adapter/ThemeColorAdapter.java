/*
 * Shows a list of theme colours, each inflated from item_theme_color into an ItemCardBinding. Taps
 * go to the adapter's clickListener through ThemeColorClickListener, which finds the adapter via
 * the holder's getAdapter. diffCallback matches colours by id and rebinds in place when only the
 * selection changes.
 */
package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.media.ThemeColor;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemCardBinding;

import androidx.recyclerview.widget.ListAdapter;

import sk.talberel.musicandvideo.R;

public final class ThemeColorAdapter extends ListAdapter<ThemeColor, ThemeColorAdapter.ThemeColorViewHolder> {
    public final ItemClickListener clickListener;

    public ThemeColorAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ThemeColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout item_theme_color is inflated into an ItemCardBinding, so that binding class
        // has to match this layout.
        ItemCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_theme_color, parent, false);

        return new ThemeColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeColorViewHolder holder, int position) {
        ThemeColor themeColor = getCurrentList().get(position);
        // A null entry in the submitted list leaves the row unbound.
        if(themeColor == null) return;

        holder.binding.setItem(themeColor);
        // The listener is replaced on every bind so that a recycled row reports its current
        // colour.
        holder.binding.getRoot().setOnClickListener(new ThemeColorClickListener(holder, themeColor));
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<ThemeColor>(){
        @Override
        public boolean areContentsTheSame(@NonNull ThemeColor oldItem, @NonNull ThemeColor newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull ThemeColor oldItem, @NonNull ThemeColor newItem) {
            // Colours are matched by id, so a change in selection updates the existing row.
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull ThemeColor oldItem, @NonNull ThemeColor newItem) {
            // A change in the selected value alone yields a payload, and the row is rebound in
            // place. Objects.equals copes with nulls on either side.
            return !Objects.equals(oldItem.selected, newItem.selected) ? "payload_changed" : null;
        }
    };

    public final class ThemeColorViewHolder extends RecyclerView.ViewHolder {
        public final ItemCardBinding binding;

        public ThemeColorViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        ThemeColorAdapter getAdapter() {
            return ThemeColorAdapter.this;
        }
    }
}
