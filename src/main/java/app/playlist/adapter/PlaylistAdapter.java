/*
 * Shows a paged list of playlists, each bound to a PlaylistWithSongImages. A tap on a row goes
 * through PlaylistClickListener, which finds the shared clickListener via the holder's getAdapter.
 * diffCallback matches rows by playlist id and uses the number of album images to decide whether a
 * change can be rebound in place.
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

import app.media.PlaylistWithSongImages;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemPlaylistBinding;

import sk.talberel.musicandvideo.R;

public final class PlaylistAdapter extends PagedListAdapter<PlaylistWithSongImages, PlaylistAdapter.PlaylistViewHolder> {
    public final ItemClickListener clickListener;

    public PlaylistAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlaylistBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_playlist, parent, false);

        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        final PlaylistWithSongImages playlistWithSongImages = getItem(position);
        // Null placeholders from the paged list are left unbound until their item loads.
        if (playlistWithSongImages == null) return;

        holder.binding.bindItem(playlistWithSongImages);
        // The listener is rebuilt on each bind so that a recycled row reports the playlist it now
        // shows.
        holder.binding.getRoot().setOnClickListener(new PlaylistClickListener(holder, playlistWithSongImages));
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<PlaylistWithSongImages>() {
        @Override
        public boolean areContentsTheSame(@NonNull PlaylistWithSongImages oldItem, @NonNull PlaylistWithSongImages newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull PlaylistWithSongImages oldItem, @NonNull PlaylistWithSongImages newItem) {
            // Rows are matched by playlist id, so a renamed playlist is treated as an update of
            // the same row.
            return oldItem.playlist.id == newItem.playlist.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull PlaylistWithSongImages oldItem, @NonNull PlaylistWithSongImages newItem) {
            // A playlist going from 3 to 4 album images gets a payload and is rebound in place. A
            // change that keeps the count but differs elsewhere returns null and gets the default
            // change animation.
            return (oldItem.albumImages.size() != newItem.albumImages.size()) ? "payload_change" : null;
        }
    };

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final ItemPlaylistBinding binding;

        public PlaylistViewHolder(ItemPlaylistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        PlaylistAdapter getAdapter() {
            return PlaylistAdapter.this;
        }
    }
}
