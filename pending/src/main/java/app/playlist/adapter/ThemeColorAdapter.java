package app.playlist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.media.ThemeColor;
import app.prefs.ItemClickListener;
import app.ui.binding.ItemCardBinding;

import j.b0.b.v;

public final class ThemeColorAdapter extends v<ThemeColor, ThemeColorAdapter.ThemeColorViewHolder> {
    public final ItemClickListener clickListener;

    public ThemeColorAdapter(ItemClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ThemeColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardBinding binding = ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ThemeColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeColorViewHolder holder, int position) {
        ThemeColor themeColor = c_3.f.get(position);
        if(themeColor == null) return;

        holder.binding.setItem(themeColor);
        holder.binding.getRoot().setOnClickListener(new ThemeColorClickListener(holder, themeColor));
    }

    public static final j.b0.b.q.d diffCallback = new j.b0.b.q.d<ThemeColor>(){
        @Override
        public boolean a(@NonNull ThemeColor oldItem, @NonNull ThemeColor newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean b(@NonNull ThemeColor oldItem, @NonNull ThemeColor newItem) {
            return oldItem.id == newItem.id;
        }

        @Nullable
        @Override
        public Object c(@NonNull ThemeColor oldItem, @NonNull ThemeColor newItem) {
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
