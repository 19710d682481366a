/*
 * Lists all media-store songs and routes each row's actions to favoriting, adding to a playlist or
 * playback. Its data arrives only after storage permission. onActivityCreated sets up the adapter
 * and views and then calls requestPermission. A grant reaching onStoragePermissionGranted starts
 * observing the view model's search results, while a refusal shows the permission button. A
 * PlaylistViewModel scoped to this fragment keeps the playlists list current for the
 * add-to-playlist dialog.
 */
package app.radio.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Playlist;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;
import app.prefs.ItemClickListener;
import app.media.SongWithPlaylistSongs;
import app.playlist.adapter.SongListAdapter;
import app.viewmodel.MusicViewModel;
import app.viewmodel.PlaylistViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sk.talberel.musicandvideo.R;

public final class SongsFragment extends BaseMusicFragment {
   public PlaylistViewModel playlistViewModel;
   /**
    * Filled in place by the playlists observer, so the dialog gets current contents. It stays
    * empty until the first delivery.
    */
   public final List<Playlist> playlists;
   public SongListAdapter songsAdapter;
   /**
    * Hides the base field; this class's cache methods use only this map.
    */
   public HashMap viewCache;
   
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      ItemClickListener listener=itemClickListener;
      this.songsAdapter=new SongListAdapter(listener,3);
      
      RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
      
      SongListAdapter adapter=songsAdapter;
      if (adapter==null) {
         Intrinsics.throwUninitializedPropertyAccessException("songsAdapter");
         throw null;
      }
   
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
      
      PlaylistViewModel viewModel=new ViewModelProvider(this).get(PlaylistViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel,"ViewModelProvider(this).…istViewModel::class.java)");
      this.playlistViewModel=viewModel;
      PlaylistViewModel playlistViewModel=this.playlistViewModel;
      if (playlistViewModel==null) {
         Intrinsics.throwUninitializedPropertyAccessException("playlistViewModel");
         throw null;
      }
   
      // Clearing then adding keeps the same list instance that showPlaylistsDialog receives.
      playlistViewModel.getPlaylists().observe(getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object o) {
            List list = (List)o;
            playlists.clear();
            List<Playlist> target = playlists;
            Intrinsics.checkNotNullExpressionValue(list, "it");
            target.addAll(list);
         }
      });
      TextView emptyText=(TextView) findCachedView(R.id.empty_text);
      emptyText.setText(R.string.empty_songs);
      
      final Button button=(Button) findCachedView(R.id.button_action);
      button.setText(R.string.listen_radio);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Writes 5 to the activity-scoped position value for its observers.
            getMusicViewModel().getPositionLiveData().setValue(5);
         }
      });
      // Runs after the adapter and views are ready, because the grant path submits search results
      // to songsAdapter.
      requestPermission();
   }
   
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache=viewCache;
      if (cache != null) {
         cache.clear();
      }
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
   public void clearViewCache() {
      HashMap cache=viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
   
   @Override
   public void onItemClick(Object item, int action) {
      Intrinsics.checkNotNullParameter(item,"item");
      // Action 0 writes the Song back, and action 1 opens the playlists dialog. Any other action
      // plays the row via toPlayerItem(3). Each branch casts item to a different type, so the
      // adapter must send the matching object.
      switch(action) {
         case 0:
            MusicViewModel musicViewModel=getMusicViewModel();
            musicViewModel.updateSong((Song)item);
            break;
         case 1:
            PlaylistViewModel playlistViewModel=this.playlistViewModel;
            if (playlistViewModel==null) {
               Intrinsics.throwUninitializedPropertyAccessException("playlistViewModel");
               throw null;
            }
   
            SongWithPlaylistSongs playlistSong=(SongWithPlaylistSongs) item;
            Context context=requireContext();
            Intrinsics.checkNotNullExpressionValue(context,"requireContext()");
            MediaUtilsKt.showPlaylistsDialog(playlistViewModel,context,playlistSong,playlists);
            break;
         default:
            MediaUtilsKt.onItemClick(getMusicViewModel(),((SongWithAlbum) item).toPlayerItem(3));
      }
   }
   
   @Override
   public void onStoragePermissionDenied() {
      // Shows the button that calls requestPermission again.
      showPermissionButton();
   }
   
   @Override
   public void onStoragePermissionGranted(){
      // The base part runs first: it hides the button and, only on the process's first grant,
      // refreshes the database and registers the media observer.
      super.onStoragePermissionGranted();
      // The empty state is updated only while the query is null or empty, so a search with no
      // matches leaves the empty-state text and button unchanged.
      getMusicViewModel().getSearchResults().observe(getViewLifecycleOwner(),new Observer() {
         @Override
         public void onChanged(Object o) {
            PagedList list=(PagedList) o;
            RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
            Intrinsics.checkNotNullExpressionValue(recyclerView,"recycler_view");
            boolean hasQuery=true;
            recyclerView.setVisibility(View.VISIBLE);
            
            ProgressBar progressBar=(ProgressBar) findCachedView(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressBar,"progress_bar");
            progressBar.setVisibility(View.GONE);
            
            SongListAdapter adapter=songsAdapter;
            if (adapter==null) {
               Intrinsics.throwUninitializedPropertyAccessException("songsAdapter");
               throw null;
            }
   
            adapter.submitList(list);
            CharSequence charSequence=getMusicViewModel().getQueryLiveData().getValue();
            if (charSequence == null || charSequence.length() == 0) {
               hasQuery=false;
            }
   
            if (!hasQuery) {
               updateEmptyState(list.isEmpty());
            }
            
         }
      });
   }
   
   {
      // Instance initializer, so the list exists before the playlists observer writes to it.
      this.playlists=new ArrayList<>();
   }
}
