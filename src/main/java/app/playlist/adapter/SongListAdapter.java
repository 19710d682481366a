/*
 * Paged adapter that picks one of two row layouts from listType and binds each item through the
 * holder for that layout. Both holders expose the same shared song content binding, so the
 * favourite and playlist buttons are wired once in onBindViewHolder whatever the layout. Rows are
 * matched by song id, so an item whose favourite flag or playlists change keeps its row and is
 * rebound rather than replaced.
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

import app.data.model.Song;
import app.media.SongWithPlaylistSongs;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemSongBinding;
import app.ui.binding.SongContentBindingBase;
import app.ui.binding.ItemSongWithImageBinding;

import sk.talberel.musicandvideo.R;

/**
 * Songs of a list (listType: 0 album, 1 artist, 2 playlist, 3 all songs). The songs of an album share
 * its cover, so their rows (item_song) show none; the other lists use item_song_with_image.
 * Actions: 0 the heart (the song with its favourite toggled), 1 the playlist icon (the song with its
 * playlists), 2 a tap (the song with its album).
 */
public final class SongListAdapter extends PagedListAdapter<SongWithPlaylistSongs, SongListAdapter.BaseSongHolder> {
    public final ItemClickListener clickListener;
    public final int listType;

    public SongListAdapter(ItemClickListener clickListener, int listType) {
        super(diffCallback);
        this.clickListener = clickListener;
        this.listType = listType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since listType is fixed per adapter; e.g. listType 2
        // gives type 1 and item_song_with_image.
        return listType == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public BaseSongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 comes only from listType 0.
        if (viewType == 0) {
            ItemSongBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_song, parent, false);
            return new SongHolder(binding);
        }
        ItemSongWithImageBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_song_with_image, parent, false);
        return new SongWithImageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSongHolder holder, int position) {
        final SongWithPlaylistSongs item = getItem(position);
        // A null item is an unloaded placeholder and is left unbound.
        if (item == null) return;

        // Each holder binds through its own binding class, while the buttons below live in the
        // shared content part.
        holder.bindItem(item);
        // Each bind sets a new row listener that carries this holder and the item now shown.
        holder.itemView.setOnClickListener(new SongItemClickListener(holder, item));
        holder.content.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Song song = item.songWithAlbum.song;
                // Sends a copy of the song with isFavorite flipped; the bound item is not
                // modified.
                clickListener.onItemClick(Song.copy$default(song, 0L, 0L, 0L, null, null, null, !song.isFavorite, null, 191), 0);
            }
        });
        holder.content.playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole item, including its playlist links, rather than the bare song.
                clickListener.onItemClick(item, 1);
            }
        });
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<SongWithPlaylistSongs>() {
        @Override
        public boolean areContentsTheSame(@NonNull SongWithPlaylistSongs oldItem, @NonNull SongWithPlaylistSongs newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull SongWithPlaylistSongs oldItem, @NonNull SongWithPlaylistSongs newItem) {
            // Identity is the nested song id alone.
            return oldItem.songWithAlbum.song.id == newItem.songWithAlbum.song.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull SongWithPlaylistSongs oldItem, @NonNull SongWithPlaylistSongs newItem) {
            // Any field difference, playlist links included, yields a payload. With no
            // payload-aware bind, that still leads to the full bind.
            return !oldItem.equals(newItem) ? "payload_change" : null;
        }
    };

    public abstract class BaseSongHolder extends RecyclerView.ViewHolder {
        /**
         * The shared content part from either layout, holding the favourite and playlist buttons.
         */
        public final SongContentBindingBase content;

        public BaseSongHolder(View itemView, SongContentBindingBase content) {
            super(itemView);
            this.content = content;
        }

        public abstract void bindItem(SongWithPlaylistSongs item);

        /**
         * Gives code that holds only a holder access to this adapter.
         */
        SongListAdapter getAdapter() {
            return SongListAdapter.this;
        }
    }

    public final class SongHolder extends BaseSongHolder {
        public final ItemSongBinding binding;

        public SongHolder(ItemSongBinding binding) {
            // Hands the layout's content part to the base so onBindViewHolder can reach its
            // buttons.
            super(binding.getRoot(), binding.content);
            this.binding = binding;
        }

        @Override
        public void bindItem(SongWithPlaylistSongs item) {
            binding.bindItem(item);
            // Applies the item immediately, so a recycled row does not show the previous song.
            binding.executePendingBindings();
        }
    }

    public final class SongWithImageHolder extends BaseSongHolder {
        public final ItemSongWithImageBinding binding;

        public SongWithImageHolder(ItemSongWithImageBinding binding) {
            super(binding.getRoot(), binding.content);
            this.binding = binding;
        }

        @Override
        public void bindItem(SongWithPlaylistSongs item) {
            binding.bindItem(item);
            binding.executePendingBindings();
        }
    }
}
