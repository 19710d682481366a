package app.radio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Album;
import app.playlist.adapter.AlbumAdapter;
import app.viewmodel.AlbumViewModel;

import j.s.f0;
import j.s.v;

import java.util.HashMap;
import java.util.concurrent.Executor;

import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.DetailActivity;

public final class AlbumsFragment extends BaseMusicFragment {

    public AlbumAdapter albumsAdapter;
    public HashMap<Integer, View> viewCache;

    @Override
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        albumsAdapter = new AlbumAdapter(itemClickListener);
        RecyclerView rw = (RecyclerView) findCachedViewById(R.id.recycler_view);
        rw.setAdapter(albumsAdapter);
        rw.setLayoutManager(new GridLayoutManager(h0(), 2));
        requestPermission();
    }

    @Override
    public void O() {
        super.O();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = H;
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        final v o = new v() {
            @Override
            public void a(Object albums) {
                albumsAdapter.d((j.y.h_2) albums);
                findCachedViewById(R.id.recycler_view).setVisibility(View.VISIBLE);
                findCachedViewById(com.mopub.mobileads.R.id.progress_bar).setVisibility(View.GONE);
            }
        };
        AlbumViewModel viewModel = (AlbumViewModel) new f0(this).a(AlbumViewModel.class);
        j.y.e.a<Integer, Album> factory = viewModel.albumDao.getAllPaged();
        // page size 15, prefetch 15, placeholders enabled, initial load 45
        j.y.h_2.e config = new j.y.h_2.e(15, 15, true, 45, Integer.MAX_VALUE);
        Executor fetchExecutor = j.c.a.a.a.e;
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor notifyExecutor = j.c.a.a.a.d;
        LiveData answer = new j.y.f_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor, null).b;
        answer.f(x(), o);
    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onPermissionDenied() {
        showPermissionButton();
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (!(item instanceof Album)) return;
        Intent i = new Intent(h0(), DetailActivity.class);
        i.putExtra("id", ((Album) item).id);
        i.putExtra("image", ((Album) item).imageUri);
        i.putExtra("title", ((Album) item).name);
        i.putExtra("type", 0);
        q0(i);
    }
}
