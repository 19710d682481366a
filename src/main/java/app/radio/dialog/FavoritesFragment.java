/*
 * Shows the favorite songs as a paged list in which a row can be played, or removed with an undo.
 * onActivityCreated creates the adapter and RecyclerView, then observes a LiveData<PagedList>
 * built from the song DAO's favorites factory. Each delivered list replaces the progress bar with
 * the list and updates the empty state. Removal goes through MusicViewModel.updateSong and one
 * reused Snackbar whose undo action is an UndoFavoriteListener. The fragment keeps its own view
 * cache and Snackbar, both reset when the view is destroyed.
 */
package app.radio.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;
import app.prefs.ItemClickListener;
import app.playlist.adapter.FavoriteSongAdapter;
import app.viewmodel.MusicViewModel;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import sk.talberel.musicandvideo.R;

public final class FavoritesFragment extends BaseMusicFragment {
   
   /**
    * Must be set before the paged list is observed, because the observer submits to it.
    */
   public FavoriteSongAdapter favoritesAdapter;
   
   /**
    * Created on the first removal and reused after that. It is reset in onDestroyView because it
    * is tied to that view's root_layout.
    */
   public Snackbar snackBar;
   /**
    * Hides the base field of the same name; this class's cache methods use only this map.
    */
   public HashMap viewCache;
   
   @Override
   public void onActivityCreated(final Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      
      // Setup adapter
      ItemClickListener listener=itemClickListener;
      this.favoritesAdapter=new FavoriteSongAdapter(listener);
      
      // Needs the view to exist: findCachedView returns null without one, and setAdapter would
      // then throw.
      final RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
      FavoriteSongAdapter adapter=this.favoritesAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("favoritesAdapter");
         throw null;
      }
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
      
      final FragmentActivity activity=requireActivity();
      // Same activity-keyed instance the base class already stored.
      MusicViewModel viewModel=new ViewModelProvider(activity).get(MusicViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel,"ViewModelProvider(requir…sicViewModel::class.java)");
      
      Intrinsics.checkNotNullParameter(viewModel,"<set-?>");
      this.musicViewModel=viewModel;
      
      DataSource.Factory<Integer, SongWithAlbum> factory=getMusicViewModel().getSongDao().getFavoriteSongsPaged();
      // 15-row pages, the next page fetched 15 rows before an edge, first load of 45 rows (three
      // pages). Placeholders let the list report its full size early.
      PagedList.Config config=new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15).setEnablePlaceholders(true).setInitialLoadSizeHint(45).build();
      // Database pages load on the shared I/O executor, off the main thread.
      Executor fetchExecutor=ArchTaskExecutor.getIOThreadExecutor();
      if (factory == null) {
         throw new IllegalArgumentException("DataSource.Factory must be provided");
      }
      
      // Build paged list
      LiveData pagedList=new LivePagedListBuilder(factory,config).setFetchExecutor(fetchExecutor).build();
      Intrinsics.checkNotNullExpressionValue(pagedList,"LivePagedListBuilder(song…tFavorites(), 15).build()");
      
      // Bound to the view lifecycle, so deliveries stop at onDestroyView. The empty state follows
      // list.isEmpty().
      pagedList.observe(getViewLifecycleOwner(),new Observer() {
         @Override
         public void onChanged(Object o) {
            PagedList list=(PagedList) o;
            PagedListAdapter adapter=favoritesAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("favoritesAdapter");
               throw null;
            }
            adapter.submitList(list);
            ProgressBar progressBar=(ProgressBar) findCachedView(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressBar,"progress_bar");
            progressBar.setVisibility(View.GONE);
            RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
            Intrinsics.checkNotNullExpressionValue(recyclerView,"recycler_view");
            recyclerView.setVisibility(View.VISIBLE);
            updateEmptyState(list.isEmpty());
         }
      });
      
      TextView emptyText=(TextView) findCachedView(R.id.empty_text);
      emptyText.setText(R.string.empty_favorite_songs);
      
      final Button button=(Button) findCachedView(R.id.button_action);
      button.setText(R.string.add_song);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Writes 0 to the activity-scoped position value for its observers.
            getMusicViewModel().getPositionLiveData().setValue(0);
         }
      });
   }
   
   @Override
   public void onDestroyView() {
      // Also drops the Snackbar so the next view builds one on its own root_layout.
      super.onDestroyView();
      HashMap cache=viewCache;
      if (cache != null) {
         cache.clear();
      }
      snackBar=null;
   }
   
   @Override
   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache=new HashMap();
      }
      
      View view=(View) viewCache.get(id);
      if (view == null) {
         View root=getView();
         if (root == null) {
            return null;
         }
         view=root.findViewById(id);
         viewCache.put(id,view);
      }
      
      return view;
   }
   
   @Override
   public void onItemClick(Object item, int action) {
      Intrinsics.checkNotNullParameter(item,"item");
      
      // Any non-zero action plays the row as a SongWithAlbum via toPlayerItem(5). Action 0 treats
      // it as a Song, writes it back and offers undo.
      if (action != 0) {
         MediaUtilsKt.onItemClick(getMusicViewModel(),((SongWithAlbum) item).toPlayerItem(5));
      } else {
         MusicViewModel musicViewModel=getMusicViewModel();
         
         // Remove the song from favorites
         Song song=(Song) item;
         musicViewModel.updateSong(song);
         
         // If snackbar hasn't been initialized yet
         if (snackBar == null) {
            View layout=findCachedView(R.id.root_layout);
            // Shown for 3000 ms, with text taken from the layout's resources.
            Snackbar snackbar=Snackbar.make(layout,layout.getResources().getText(R.string.favorite_song_removed),3000);
            Intrinsics.checkNotNullExpressionValue(snackbar,"Snackbar.make(root_layou…orite_song_removed, 3000)");
            this.snackBar=snackbar;
         }
         
         // Show the snackbar
         final Snackbar snackBar=this.snackBar;
         if (snackBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snackBar");
            throw null;
         }
         
         // Undo button listener for the song just removed
         snackBar.setAction(snackBar.getContext().getText(R.string.undo),new UndoFavoriteListener(this,song));
         // setAction above replaces the undo target each time, so only the most recently removed
         // song can be restored.
         snackBar.show();
      }
   }
   
   @Override
   public void clearViewCache() {
      HashMap cache=viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
}
