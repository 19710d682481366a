/*
 * Non-paged list adapter. Each bind resets the row's error text and save button and swaps in a new
 * text watcher for the bound playlist. The save button trims the typed name, refuses a blank one
 * and sends a new Playlist that keeps the old id and creation time. The left button sends the
 * playlist unchanged.
 */
package app.playlist.adapter;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Playlist;
import app.prefs.ItemClickListener;
import app.ui.binding.PlaylistEditBindingBase;

import sk.talberel.musicandvideo.R;

/**
 * The playlists being edited (item_edit_playlist); a playlist with id 0 is a new one.
 * Actions: 0 save (the playlist with the typed name; an empty name is refused with playlist_error),
 * 1 the left button (the playlist as it is, to be deleted).
 */
public final class PlaylistEditAdapter extends ListAdapter<Playlist, PlaylistEditAdapter.PlaylistEditViewHolder> {
    public final ItemClickListener clickListener;

    public PlaylistEditAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public PlaylistEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlaylistEditBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_edit_playlist, parent, false);

        return new PlaylistEditViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaylistEditViewHolder holder, int position) {
        // Reads straight from ListAdapter's current list; a null entry leaves the row as it was.
        final Playlist playlist = getCurrentList().get(position);
        if (playlist == null) return;

        final PlaylistEditBindingBase binding = holder.binding;
        // The old watcher is removed before binding, so setting the new name cannot fire a watcher
        // tied to the row's previous playlist. It also keeps watchers from piling up on a recycled
        // row.
        if (holder.watcher != null) {
            binding.nameInput.removeTextChangedListener(holder.watcher);
        }
        binding.setItem(playlist);
        binding.executePendingBindings();
        // Clears state left over from the row's previous playlist; INVISIBLE keeps the button's
        // space in the layout.
        holder.playlistError.setVisibility(View.GONE);
        binding.buttonSave.setVisibility(View.INVISIBLE);
        // Attached only after executePendingBindings, so writing the bound name never reaches the
        // new watcher.
        holder.watcher = new SaveButtonWatcher(binding.nameInput, binding, holder, playlist);
        binding.nameInput.addTextChangedListener(holder.watcher);

        binding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = binding.nameInput.getText();
                // Null text counts as empty. Example: "  Rock " becomes "Rock" and is saved, while
                // "   " becomes "" and shows the error.
                String name = text != null ? text.toString().trim() : "";
                if (name.isEmpty()) {
                    holder.playlistError.setText(R.string.playlist_name_empty);
                    holder.playlistError.setVisibility(View.VISIBLE);
                    return;
                }
                holder.playlistError.setVisibility(View.GONE);
                binding.nameInput.clearFocus();
                binding.buttonSave.setVisibility(View.INVISIBLE);
                // Only the name changes, and id 0 stays 0 for a new playlist.
                clickListener.onItemClick(new Playlist(playlist.id, name, playlist.createTime), 0);
            }
        });
        binding.buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any unsaved typing is ignored; the playlist goes out as it was bound.
                clickListener.onItemClick(playlist, 1);
            }
        });
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Playlist>() {
        @Override
        public boolean areContentsTheSame(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            // A payload is produced only when the name changes.
            return !oldItem.name.equals(newItem.name) ? "payload_change" : null;
        }
    };

    public final class PlaylistEditViewHolder extends RecyclerView.ViewHolder {
        public final PlaylistEditBindingBase binding;
        public final TextView playlistError;
        /**
         * Kept so the next bind can detach it.
         */
        public SaveButtonWatcher watcher;

        public PlaylistEditViewHolder(PlaylistEditBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.playlistError = binding.playlistError;
        }

        /**
         * Lets code that holds only the holder reach this adapter and its listener.
         */
        PlaylistEditAdapter getAdapter() {
            return PlaylistEditAdapter.this;
        }
    }
}
