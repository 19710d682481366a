package app.playlist.adapter;

import androidx.annotation.NonNull;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import j.b.c.j_2;

public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(@NonNull j_2 activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 6;
    }
}
