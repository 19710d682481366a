/*
 * Shows a paged list of radio stations. Each row gets three tap targets, the container, the
 * favourite button and the delete button, and each target gets its own numeric code. All of them
 * report through the adapter's single clickListener, which they reach via the holder's getAdapter.
 * diffCallback matches stations by id and rebinds in place when only the favourite flag or play
 * state differs.
 */
package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.paging.PagedListAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Radio;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemRadioBinding;


import sk.talberel.musicandvideo.R;

public final class RadioAdapter extends PagedListAdapter<Radio, RadioAdapter.RadioViewHolder> {
    public final ItemClickListener clickListener;

    public RadioAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRadioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_radio, parent, false);

        return new RadioViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(@NonNull RadioViewHolder holder, int position) {
        final Radio radio = getItem(position);
        // A null placeholder for an unloaded position leaves the row unbound.
        if (radio == null) return;

        holder.binding.bindItem(radio);
        // Each RadioClickListener gets the same holder and station but a different code (0, 1 or
        // 2), so one shared clickListener can tell the tap targets apart.
        holder.binding.container.setOnClickListener(new RadioClickListener(0, holder, radio));
        holder.binding.favoriteButton.setOnClickListener(new RadioClickListener(1, holder, radio));
        if (!radio.isRecommended) // recommended stations get no listener on this button
            holder.binding.deleteButton.setOnClickListener(new RadioClickListener(2, holder, radio));
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Radio>() {
        @Override
        public boolean areContentsTheSame(@NonNull Radio oldItem, @NonNull Radio newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Radio oldItem, @NonNull Radio newItem) {
            // Stations are matched by id, so toggling favourite or play state updates the existing
            // row.
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Radio oldItem, @NonNull Radio newItem) {
            // Either flag changing yields a payload. For example, a station that starts playing is
            // rebound in the same holder, while a change in other fields alone returns null and
            // uses the default change animation.
            return (oldItem.isFavorite != newItem.isFavorite || oldItem.playState != newItem.playState) ? "payload_change" : null;
        }
    };

    public final class RadioViewHolder extends RecyclerView.ViewHolder {
        public final ItemRadioBinding binding;

        public RadioViewHolder(ItemRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        RadioAdapter getAdapter() {
            return RadioAdapter.this;
        }
    }
}
