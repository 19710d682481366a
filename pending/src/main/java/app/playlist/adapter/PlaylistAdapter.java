package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PlaylistWithSongImages;
import app.prefs.ItemClickListener;
import app.ui.binding.AlbumListBindingBase;

public final class PlaylistAdapter extends j.y.i_2<PlaylistWithSongImages, PlaylistAdapter.PlaylistViewHolder> {
    public final ItemClickListener clickListener;

    public PlaylistAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AlbumListBindingBase binding = AlbumListBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        final PlaylistWithSongImages playlistWithSongImages = c(position);
        if (playlistWithSongImages == null) return;

        holder.binding.bindItem(playlistWithSongImages);
        holder.binding.getRoot().setOnClickListener(new PlaylistClickListener(holder, playlistWithSongImages));
    }

    public static final j.b0.b.q.d diffCallback = new j.b0.b.q.d<PlaylistWithSongImages>() {
        @Override
        public boolean a(@NonNull PlaylistWithSongImages oldItem, @NonNull PlaylistWithSongImages newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean b(@NonNull PlaylistWithSongImages oldItem, @NonNull PlaylistWithSongImages newItem) {
            return oldItem.playlist.id == newItem.playlist.id;
        }

        @Nullable
        @Override
        public Object c(@NonNull PlaylistWithSongImages oldItem, @NonNull PlaylistWithSongImages newItem) {
            return (oldItem.albumImages.size() != newItem.albumImages.size()) ? "payload_change" : null;
        }
    };

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final AlbumListBindingBase binding;

        public PlaylistViewHolder(AlbumListBindingBase itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        PlaylistAdapter getAdapter() {
            return PlaylistAdapter.this;
        }
    }
}
