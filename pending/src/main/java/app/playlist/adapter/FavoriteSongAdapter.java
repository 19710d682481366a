package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.SongWithAlbum;
import app.prefs.ItemClickListener;
import app.ui.binding.CoverItemBindingBase;

import unnamed.FavoriteSongClickListener;

public final class FavoriteSongAdapter extends j.y.i_2<SongWithAlbum, FavoriteSongAdapter.FavoriteSongViewHolder> {
    public final ItemClickListener clickListener;

    public FavoriteSongAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public FavoriteSongAdapter.FavoriteSongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CoverItemBindingBase binding = CoverItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new FavoriteSongViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteSongAdapter.FavoriteSongViewHolder holder, int position) {
        final SongWithAlbum songWithAlbum = c(position);
        if (songWithAlbum == null) return;

        holder.binding.setItem(songWithAlbum);
        holder.binding.leftImage.setOnClickListener(new FavoriteSongClickListener(0, holder, songWithAlbum));
        holder.binding.getRoot().setOnClickListener(new FavoriteSongClickListener(1, holder, songWithAlbum));
    }

    public static final j.b0.b.q.d diffCallback = new j.b0.b.q.d<SongWithAlbum>() {
        @Override
        public boolean a(@NonNull SongWithAlbum oldItem, @NonNull SongWithAlbum newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean b(@NonNull SongWithAlbum oldItem, @NonNull SongWithAlbum newItem) {
            return oldItem.song.id == newItem.song.id;
        }

        @Nullable
        @Override
        public Object c(@NonNull SongWithAlbum oldItem, @NonNull SongWithAlbum newItem) {
            return newItem.song.playState != oldItem.song.playState ? "payload_change" : null;
        }
    };

    public final class FavoriteSongViewHolder extends RecyclerView.ViewHolder {
        public final CoverItemBindingBase binding;

        public FavoriteSongViewHolder(CoverItemBindingBase itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
