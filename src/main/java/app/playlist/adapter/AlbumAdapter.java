/*
 * Paged adapter that inflates one data binding per row and binds the Album at each position to it.
 * The diff callback tells DiffUtil that two albums are the same row when their ids match, and
 * unchanged when equals() holds. List updates therefore rebind only the rows that changed.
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

import app.data.model.Album;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemAlbumBinding;

import sk.talberel.musicandvideo.R;

// The albums grid (item_album); a tap hands the album to the listener
public final class AlbumAdapter extends PagedListAdapter<Album, AlbumAdapter.AlbumViewHolder> {
    public final ItemClickListener clickListener;

    public AlbumAdapter(ItemClickListener clickListener) {
        // The shared static callback drives the diffing of each new paged list.
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlbumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_album, parent, false);

        return new AlbumViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        final Album album = getItem(position);
        // A null item is a paging placeholder that has not loaded yet, and the row is left as it
        // was bound before.
        if (album == null) return;

        holder.binding.setItem(album);
        // Applies the album now instead of on the next frame, so a recycled row never shows the
        // previous album.
        holder.binding.executePendingBindings();
        // Each bind sets a fresh listener that captures this position's album, replacing the one
        // from the row's earlier use.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(album, 0);
            }
        });
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Album>() {
        @Override
        public boolean areContentsTheSame(@NonNull Album oldItem, @NonNull Album newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Album oldItem, @NonNull Album newItem) {
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Album oldItem, @NonNull Album newItem) {
            // No payload-aware bind is overridden, so any non-null payload still ends in the full
            // bind above.
            return !oldItem.equals(newItem) ? "payload_change" : null;
        }
    };

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ItemAlbumBinding binding;

        public AlbumViewHolder(ItemAlbumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
