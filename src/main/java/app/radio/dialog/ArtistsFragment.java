/*
 * Lists artists as a paged two-column grid, with data from the song DAO reached through the shared
 * music view model. onActivityCreated sets up the adapter and grid and requests storage
 * permission. A granted permission starts the paged load, whose results replace the spinner; a
 * denied one shows the permission button. Tapping an artist opens DetailActivity with its id,
 * image and name, and views are looked up through a per-view id cache.
 */
package app.radio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Artist;
import app.playlist.adapter.ArtistAdapter;

import java.util.HashMap;
import java.util.concurrent.Executor;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.DetailActivity;

public final class ArtistsFragment extends BaseMusicFragment {

    /**
     * Set in onActivityCreated and used by the page observer in onStoragePermissionGranted.
     */
    public ArtistAdapter artistsAdapter;
    /**
     * View id to View lookups, filled lazily and cleared on view destruction so no View outlives
     * its layout.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        artistsAdapter = new ArtistAdapter(itemClickListener);
        // Null when the fragment has no view; the layout's recycler_view must be a RecyclerView
        // for the cast to hold.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(artistsAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Requested last, after the adapter is attached, so results from a grant have somewhere to
        // go.
        requestPermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until findCachedView has created it.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // Ids stored with a null View are searched again on each call, since a null lookup counts
        // as a miss.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no root view the call returns null without caching anything.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();

        final Observer observer = new Observer() {
            @Override
            public void onChanged(Object artists) {
                // Each page list replaces the adapter's list, and the grid is shown and the
                // spinner hidden, even when the list is empty.
                artistsAdapter.submitList((PagedList) artists);
                findCachedView(R.id.recycler_view).setVisibility(View.VISIBLE);
                findCachedView(R.id.progress_bar).setVisibility(View.GONE);
            }
        };
        // The artist source comes from the song DAO of the view model returned by
        // getMusicViewModel.
        DataSource.Factory<Integer, Artist> factory = getMusicViewModel().getSongDao().getArtistsPaged();
        // page size 15, prefetch 15, placeholders enabled, initial load 45
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15).setEnablePlaceholders(true).setInitialLoadSizeHint(45).build();
        // Fetches run on the IO executor rather than the main thread.
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        // Throws before building the LiveData if the DAO gave no factory.
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        LiveData pagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build();
        // Observation ends with the view; calling this again registers another source and
        // observer.
        pagedList.observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStoragePermissionDenied() {
        showPermissionButton();
    }

    @Override
    public void onItemClick(Object item, int action) {
        // Only Artist items open the detail screen.
        if (!(item instanceof Artist)) return;
        Intent intent = new Intent(requireContext(), DetailActivity.class);
        intent.putExtra("id", ((Artist) item).id);
        intent.putExtra("image", ((Artist) item).imageUri);
        // The artist field supplies the title; type 1 tells DetailActivity this is an artist,
        // where albums use 0.
        intent.putExtra("title", ((Artist) item).artist);
        intent.putExtra("type", 1);
        // The flag comes from AndroidApp at click time, called with false.
        intent.putExtra("display_interstitial_ad", AndroidApp.getInstance().getShouldShowInterstitial(false));
        startActivity(intent);
    }
}
