/*
 * Supplies the fragments for a ViewPager2 of six fixed pages. FragmentStateAdapter creates each
 * fragment on demand and keeps its state across swipes. getItemCount fixes the number of pages,
 * and createFragment maps each position to a new fragment instance.
 */
package app.playlist.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.radio.dialog.AlbumsFragment;
import app.radio.dialog.ArtistsFragment;
import app.radio.dialog.FavoritesFragment;
import app.radio.dialog.PlaylistsFragment;
import app.radio.dialog.RadioFragment;
import app.radio.dialog.SongsFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(@NonNull AppCompatActivity activity) {
        super(activity);
    }

    // pages: 0 songs, 1 albums, 2 artists, 3 playlists, 4 favourites, 5 radio
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new SongsFragment();
            case 1:
                return new AlbumsFragment();
            case 2:
                return new ArtistsFragment();
            case 3:
                return new PlaylistsFragment();
            case 4:
                return new FavoritesFragment();
            default:
                // The pager only asks for positions below getItemCount, so this branch is reached
                // only for position 5.
                return new RadioFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the number of pages that createFragment handles.
        return 6;
    }
}
