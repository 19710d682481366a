/*
 * Shows a paged list of favourite songs, each row bound through data binding to a SongWithAlbum.
 * onCreateViewHolder inflates a row, onBindViewHolder fills it and attaches click listeners, and
 * diffCallback decides how list updates are animated. The listeners reach the shared clickListener
 * through the holder's getAdapter, so they keep no adapter reference of their own.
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

import app.data.model.SongWithAlbum;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemFavoriteSongBinding;

import sk.talberel.musicandvideo.R;

public final class FavoriteSongAdapter extends PagedListAdapter<SongWithAlbum, FavoriteSongAdapter.FavoriteSongViewHolder> {
    /**
     * Receives every click from this adapter's rows; listeners reach it through
     * FavoriteSongViewHolder.getAdapter.
     */
    public final ItemClickListener clickListener;

    public FavoriteSongAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public FavoriteSongAdapter.FavoriteSongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFavoriteSongBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_favorite_song, parent, false);

        return new FavoriteSongViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteSongAdapter.FavoriteSongViewHolder holder, int position) {
        final SongWithAlbum songWithAlbum = getItem(position);
        // A paged list can hold null placeholders for positions not loaded yet, so such a row
        // stays as it is until the real item arrives and is bound.
        if (songWithAlbum == null) return;

        holder.binding.setItem(songWithAlbum);
        // New listeners are made on every bind so they capture the current item; otherwise a
        // recycled holder would report the song it showed before.
        holder.binding.removeButton.setOnClickListener(new FavoriteSongClickListener(0, holder, songWithAlbum));
        holder.binding.getRoot().setOnClickListener(new FavoriteSongClickListener(1, holder, songWithAlbum));
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<SongWithAlbum>() {
        @Override
        public boolean areContentsTheSame(@NonNull SongWithAlbum oldItem, @NonNull SongWithAlbum newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull SongWithAlbum oldItem, @NonNull SongWithAlbum newItem) {
            // Rows are matched by song id, so the same song with a new play state counts as one
            // item that changed rather than a removal and an insert.
            return oldItem.song.id == newItem.song.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull SongWithAlbum oldItem, @NonNull SongWithAlbum newItem) {
            // A non-null payload lets the default item animator rebind the existing holder in
            // place instead of cross-fading. Only the two-argument onBindViewHolder is overridden,
            // so the string is not read and the row is fully rebound. Any other content change
            // returns null and gets the default change animation.
            return newItem.song.playState != oldItem.song.playState ? "payload_change" : null;
        }
    };

    public final class FavoriteSongViewHolder extends RecyclerView.ViewHolder {
        public final ItemFavoriteSongBinding binding;

        public FavoriteSongViewHolder(ItemFavoriteSongBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        FavoriteSongAdapter getAdapter() {
            return FavoriteSongAdapter.this;
        }
    }
}
