/*
 * Shows the device's albums from the album DAO as a paged two-column grid and opens a detail
 * screen when one is tapped. onActivityCreated attaches the adapter and grid, then asks for
 * storage permission. The grant callback builds a paged LiveData and feeds each page list to the
 * adapter; the deny callback shows the permission button instead. Views are found through
 * findCachedView, which keeps findViewById results in viewCache until the view is destroyed.
 */
package app.radio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Album;
import app.playlist.adapter.AlbumAdapter;
import app.viewmodel.AlbumViewModel;

import java.util.HashMap;
import java.util.concurrent.Executor;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.DetailActivity;

public final class AlbumsFragment extends BaseMusicFragment {

    /**
     * Created in onActivityCreated; the observer set up in onStoragePermissionGranted calls
     * submitList on it, so it has to exist by then.
     */
    public AlbumAdapter albumsAdapter;
    /**
     * Maps a view id to the View found for it; created lazily by findCachedView and emptied when
     * the view is destroyed, so lookups never return Views from an old layout.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        albumsAdapter = new AlbumAdapter(itemClickListener);
        // Returns null if the fragment has no view yet; the cast expects the layout's
        // recycler_view to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(albumsAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Asked only after the adapter is attached, so a grant callback that submits a list finds
        // it in place.
        requestPermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map exists only after findCachedView has run at least once.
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
        // A miss triggers a fresh lookup, and so does a stored null: if findViewById found
        // nothing, null is cached and the next call searches again.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView or after the view is destroyed there is no root; null is
                // returned and nothing is cached.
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
            public void onChanged(Object albums) {
                // The raw Observer receives an Object that is cast to PagedList; every delivery,
                // even an empty list, shows the grid and hides the spinner.
                albumsAdapter.submitList((PagedList) albums);
                findCachedView(R.id.recycler_view).setVisibility(View.VISIBLE);
                findCachedView(R.id.progress_bar).setVisibility(View.GONE);
            }
        };
        // Scoped to this fragment, so a new fragment instance gets its own AlbumViewModel.
        AlbumViewModel viewModel = new ViewModelProvider(this).get(AlbumViewModel.class);
        DataSource.Factory<Integer, Album> factory = viewModel.albumDao.getAllPaged();
        // page size 15, prefetch 15, placeholders enabled, initial load 45
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15).setEnablePlaceholders(true).setInitialLoadSizeHint(45).build();
        // Pages are fetched on the IO executor, which keeps the DAO queries off the main thread.
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        // A null factory from the DAO stops the load with an exception before any LiveData is
        // built.
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        LiveData pagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build();
        // Tied to the view lifecycle, so delivery stops when the view is destroyed; each grant
        // call adds another LiveData and observer.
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
        // Clicks on anything that is not an Album are ignored.
        if (!(item instanceof Album)) return;
        Intent intent = new Intent(requireContext(), DetailActivity.class);
        intent.putExtra("id", ((Album) item).id);
        intent.putExtra("image", ((Album) item).imageUri);
        intent.putExtra("title", ((Album) item).name);
        // Type 0 marks an album for DetailActivity; the artist screen sends 1.
        intent.putExtra("type", 0);
        // The flag is read from AndroidApp at click time with false as its argument.
        intent.putExtra("display_interstitial_ad", AndroidApp.getInstance().getShouldShowInterstitial(false));
        startActivity(intent);
    }
}
