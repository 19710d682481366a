/*
 * Shows every playlist in a two-column grid, paged from the playlist DAO through a
 * PlaylistViewModel scoped to this fragment. Each delivered page list hides the progress bar and
 * sets the empty state. Tapping a playlist opens DetailActivity with that playlist's data. The
 * empty-state button opens EditPlaylistsActivity, and so does a selection value of 1 on the shared
 * MusicViewModel. The fragment keeps its own view cache and clears it when the view is destroyed.
 */
package app.radio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PlaylistWithSongImages;
import app.playlist.adapter.PlaylistAdapter;
import app.viewmodel.PlaylistViewModel;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.DetailActivity;
import sk.talberel.musicandvideo.ui.EditPlaylistsActivity;

/**
 * Fragment that displays a grid of playlists
 *
 */
public final class PlaylistsFragment extends BaseMusicFragment {
   public static final int DEFAULT_VIEW_TYPE = 0;
   /**
    * Hides the base field; this class's cache methods use only this map.
    */
   public HashMap viewCache;
   
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      
      // Setup adapter and recyclerview
      final PlaylistAdapter adapter=new PlaylistAdapter(itemClickListener);
      
      RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),2));
      
      // Setup the playlist view model
      PlaylistViewModel playlistViewModel=new ViewModelProvider(this).get(PlaylistViewModel.class);
      Intrinsics.checkNotNullExpressionValue(playlistViewModel,"ViewModelProvider(this).…istViewModel::class.java)");
      
      // Observe playlist changes
      DataSource.Factory<Integer, PlaylistWithSongImages> factory=playlistViewModel.getPlaylistDao().getPlaylistsWithSongsPaged();
      // Same paging setup as the favorites list: 15-row pages, prefetch 15 rows ahead, 45-row
      // first load, placeholders on.
      PagedList.Config config=new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15).setEnablePlaceholders(true).setInitialLoadSizeHint(45).build();
      Executor fetchExecutor=ArchTaskExecutor.getIOThreadExecutor();
      if (factory == null) {
         throw new IllegalArgumentException("DataSource.Factory must be provided");
      }
      LiveData livePlaylist=new LivePagedListBuilder(factory,config).setFetchExecutor(fetchExecutor).build();
      Intrinsics.checkNotNullExpressionValue(livePlaylist,"LivePagedListBuilder(\n  …Count(), 15\n    ).build()");
      // Tied to the view lifecycle; each list shows the grid, hides the spinner and sets the empty
      // state.
      livePlaylist.observe(getViewLifecycleOwner(),new Observer() {
         @Override
         public void onChanged(Object o) {
            PagedList list=(PagedList) o;
            adapter.submitList(list);
            RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
            Intrinsics.checkNotNullExpressionValue(recyclerView,"recycler_view");
            recyclerView.setVisibility(View.VISIBLE);
            ProgressBar progressBar=(ProgressBar) findCachedView(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressBar,"progress_bar");
            progressBar.setVisibility(View.GONE);
            updateEmptyState(list.isEmpty());
         }
      });
      
      // Observe the selection state to open the edit playlist activity
      getMusicViewModel().getSelectionLiveData().observe(getViewLifecycleOwner(),new Observer() {
         @Override
         public void onChanged(Object o) {
            Integer mode=(Integer) o;
            // Only 1 reacts. It is reset to null first because LiveData replays its current value
            // to new observers, and a recreated view would otherwise open the editor again.
            if (mode != null && mode==1) {
               getMusicViewModel().getSelectionLiveData().setValue(null);
               Intent intent=new Intent(requireContext(), EditPlaylistsActivity.class);
               startActivity(intent);
            }
         }
      });
      
      TextView emptyText=(TextView) findCachedView(R.id.empty_text);
      emptyText.setText(R.string.empty_playlists);
      
      final Button button=(Button) findCachedView(R.id.button_action);
      button.setText(R.string.create_playlist);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            Intent intent = new Intent(requireContext(), EditPlaylistsActivity.class);
            startActivity(intent);
         }
      });
   }
   
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears this class's own cache; the base call clears only the hidden base map.
      HashMap cache = viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
   
   @Override
   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache = new HashMap();
      }
      
      View view = (View)viewCache.get(id);
      if (view == null) {
         View root = getView();
         if ( root== null) {
            return null;
         }
         
         view = root.findViewById(id);
         viewCache.put(id, view);
      }
      
      return view;
   }
   
   @Override
   public void onItemClick(Object item, int action) {
      Intrinsics.checkNotNullParameter(item,"item");
      // Anything other than a PlaylistWithSongImages is ignored, and action is never read.
      if (!(item instanceof PlaylistWithSongImages)) {
         return;
      }
      
      // DetailActivity gets the playlist id, image URI and name, a fixed type of 2, and the
      // interstitial decision from the app.
      Intent intent=new Intent(requireContext(), DetailActivity.class);
      intent.putExtra("id", ((PlaylistWithSongImages)item).playlist.id);
      intent.putExtra("image", ((PlaylistWithSongImages)item).imageUri);
      intent.putExtra("title", ((PlaylistWithSongImages)item).playlist.name);
      intent.putExtra("type", 2);
      intent.putExtra("display_interstitial_ad", AndroidApp.getInstance().getShouldShowInterstitial(false));
      startActivity(intent);
   }
   
   @Override
   public void clearViewCache() {
      HashMap cache=viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

}
