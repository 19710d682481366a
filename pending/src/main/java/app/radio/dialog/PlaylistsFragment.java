package app.radio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PlaylistWithSongImages;
import app.playlist.adapter.PlaylistAdapter;
import app.viewmodel.PlaylistViewModel;

import j.s.e0;
import j.s.f0;
import j.s.v;

import java.util.HashMap;
import java.util.concurrent.Executor;

import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.DetailActivity;
import sk.talberel.musicandvideo.ui.EditPlaylistsActivity;

/**
 * Fragment that displays a grid of playlists
 *
 */
public final class PlaylistsFragment extends BaseMusicFragment {
   public static final int DEFAULT_VIEW_TYPE = 0;
   public HashMap viewCache5;
   
   @Override
   public void D(Bundle savedInstanceState) {
      super.D(savedInstanceState);
      
      // Setup adapter and recyclerview
      final PlaylistAdapter adapter=new PlaylistAdapter(itemClickListener);
      
      RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new GridLayoutManager(h0(),2));
      
      // Setup the playlist view model
      e0 viewModel=new f0(this).a(PlaylistViewModel.class);
      l.k.b.f_2.d(viewModel,"ViewModelProvider(this).…istViewModel::class.java)");
      PlaylistViewModel playlistViewModel=(PlaylistViewModel) viewModel;
      
      // Observe playlist changes
      j.y.e.a<Integer, PlaylistWithSongImages> factory=playlistViewModel.playlistDao.getPlaylistsWithSongCount();
      j.y.h_2.e config=new j.y.h_2.e(15,15,true,45,Integer.MAX_VALUE);
      Executor fetchExecutor=j.c.a.a.a.e;
      if (factory == null) {
         throw new IllegalArgumentException("DataSource.Factory must be provided");
      }
      Executor notifyExecutor=j.c.a.a.a.d;
      LiveData livePlaylist=new j.y.f_2(fetchExecutor,null,factory,config,notifyExecutor,fetchExecutor,null).b;
      l.k.b.f_2.d(livePlaylist,"LivePagedListBuilder(\n  …Count(), 15\n    ).build()");
      livePlaylist.f(x(),new v() {
         @Override
         public void a(Object o) {
            j.y.h_2 list=(j.y.h_2) o;
            adapter.d(list);
            RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
            l.k.b.f_2.d(recyclerView,"recycler_view");
            recyclerView.setVisibility(View.VISIBLE);
            ProgressBar progressBar=(ProgressBar) findCachedView(com.mopub.mobileads.R.id.progress_bar);
            l.k.b.f_2.d(progressBar,"progress_bar");
            progressBar.setVisibility(View.GONE);
            updateEmptyState(list.isEmpty());
         }
      });
      
      // Observe the selection state to open the edit playlist activity
      getMusicViewModel().selectionLiveData.f(x(),new v() {
         @Override
         public void a(Object o) {
            Integer mode=(Integer) o;
            if (mode != null && mode==1) {
               Intent intent=new Intent(h0(), EditPlaylistsActivity.class);
               q0(intent);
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
            Fragment fragment = PlaylistsFragment.this;

            Intent intent = new Intent(fragment.h0(), EditPlaylistsActivity.class);
            fragment.q0(intent);
         }
      });
   }
   
   @Override
   public void O() {
      super.O();
      HashMap cache = viewCache5;
      if (cache != null) {
         cache.clear();
      }
   }
   
   @Override
   public View findCachedView(int id) {
      if (viewCache5 == null) {
         viewCache5 = new HashMap();
      }
      
      View view = (View)viewCache5.get(id);
      if (view == null) {
         View root = H;
         if ( root== null) {
            return null;
         }
         
         view = root.findViewById(id);
         viewCache5.put(id, view);
      }
      
      return view;
   }
   
   @Override
   public void onItemClick(Object item, int position) {
      l.k.b.f_2.e(item,"item");
      if (!(item instanceof PlaylistWithSongImages)) {
         return;
      }
      
      Intent intent=new Intent(h0(), DetailActivity.class);
      intent.putExtra("id", ((PlaylistWithSongImages)item).playlist.id);
      intent.putExtra("image", ((PlaylistWithSongImages)item).name);
      intent.putExtra("title", ((PlaylistWithSongImages)item).playlist.name);
      intent.putExtra("type", 2);
      q0(intent);
   }
   
   @Override
   public void clearViewCache() {
      HashMap cache=viewCache5;
      if (cache != null) {
         cache.clear();
      }
   }

}
