/*
 * Paged adapter that binds each Artist to an item_artist binding and reports taps with action 0.
 * Rows are matched by artist id and compared with equals().
 */
package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Artist;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemArtistBinding;

import sk.talberel.musicandvideo.R;

// The artists grid (item_artist, with the number of songs); a tap hands the artist to the listener
public final class ArtistAdapter extends PagedListAdapter<Artist, ArtistAdapter.ArtistViewHolder> {
    public final ItemClickListener clickListener;

    public ArtistAdapter(ItemClickListener clickListener) {
        // Hands the static diff callback to the paging adapter for its list comparisons.
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemArtistBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_artist, parent, false);

        return new ArtistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistViewHolder holder, int position) {
        final Artist artist = getItem(position);
        // Null means a placeholder that has not loaded yet, and the row is skipped.
        if (artist == null) return;

        holder.binding.setItem(artist);
        // Binds at once, so a recycled row shows this artist and not the previous one.
        holder.binding.executePendingBindings();
        // Replaced on every bind, so the listener always carries the artist now shown.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(artist, 0);
            }
        });
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Artist>() {
        @Override
        public boolean areContentsTheSame(@NonNull Artist oldItem, @NonNull Artist newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Artist oldItem, @NonNull Artist newItem) {
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Artist oldItem, @NonNull Artist newItem) {
            // Only a change in song count produces a payload, e.g. going from 12 to 13 songs;
            // other differences yield null. Without a payload-aware bind, both cases run the full
            // bind.
            return oldItem.count != newItem.count ? "payload_change" : null;
        }
    };

    public final class ArtistViewHolder extends RecyclerView.ViewHolder {
        public final ItemArtistBinding binding;

        public ArtistViewHolder(ItemArtistBinding binding) {
            // Keeps the binding so that rebinding reaches the views without lookups.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
