package app.radio.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;
import app.prefs.ItemClickListener;
import app.playlist.adapter.FavoriteSongAdapter;
import app.viewmodel.MusicViewModel;

import j.s.e0;
import j.s.f0;
import j.s.v;

import java.util.HashMap;
import java.util.concurrent.Executor;

import sk.talberel.musicandvideo.R;

public final class FavoritesFragment extends BaseMusicFragment {
   
   public FavoriteSongAdapter favoritesAdapter;
   
   public Snackbar snackBar;
   public HashMap viewCache4;
   
   @Override
   public void D(final Bundle savedInstanceState) {
      super.D(savedInstanceState);
      
      // Setup adapter
      ItemClickListener listener=itemClickListener;
      this.favoritesAdapter=new FavoriteSongAdapter(listener);
      
      final RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
      FavoriteSongAdapter adapter=this.favoritesAdapter;
      if (adapter == null) {
         l.k.b.f_2.k("favoritesAdapter");
         throw null;
      }
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(h0(),1,false));
      
      final j.p.c.d activity=g0();
      e0 viewModel=new f0(activity).a(MusicViewModel.class);
      l.k.b.f_2.d(viewModel,"ViewModelProvider(requir…sicViewModel::class.java)");
      
      l.k.b.f_2.e(viewModel,"<set-?>");
      this.musicViewModel=(MusicViewModel) viewModel;
      
      j.y.e.a<Integer, SongWithAlbum> factory=getMusicViewModel().songDao.getFavorites();
      j.y.h_2.e config=new j.y.h_2.e(15,15,true,45,Integer.MAX_VALUE);
      Executor fetchExecutor=j.c.a.a.a.e;
      if (factory == null) {
         throw new IllegalArgumentException("DataSource.Factory must be provided");
      }
      Executor notifyExecutor=j.c.a.a.a.d;
      
      // Build paged list
      LiveData pagedList=new j.y.f_2(fetchExecutor,null,factory,config,notifyExecutor,fetchExecutor,null).b;
      l.k.b.f_2.d(pagedList,"LivePagedListBuilder(song…tFavorites(), 15).build()");
      
      pagedList.f(x(),new v() {
         @Override
         public void a(Object o) {
            j.y.h_2 list=(j.y.h_2) o;
            j.y.i_2 adapter=favoritesAdapter;
            if (adapter == null) {
               l.k.b.f_2.k("favoritesAdapter");
               throw null;
            }
            adapter.d(list);
            ProgressBar progressBar=(ProgressBar) findCachedView(com.mopub.mobileads.R.id.progress_bar);
            l.k.b.f_2.d(progressBar,"progress_bar");
            progressBar.setVisibility(8);
            RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
            l.k.b.f_2.d(recyclerView,"recycler_view");
            recyclerView.setVisibility(0);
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
            getMusicViewModel().positionLiveData.i(0);
         }
      });
   }
   
   @Override
   public void O() {
      super.O();
      HashMap cache=viewCache4;
      if (cache != null) {
         cache.clear();
      }
   }
   
   @Override
   public View findCachedView(int i) {
      if (viewCache4 == null) {
         viewCache4=new HashMap();
      }
      
      View view=(View) viewCache4.get(i);
      if (view == null) {
         View root=H;
         if (root == null) {
            return null;
         }
         view=root.findViewById(i);
         viewCache4.put(i,view);
      }
      
      return view;
   }
   
   @Override
   public void onItemClick(Object item, int position) {
      l.k.b.f_2.e(item,"item");
      
      if (position != 0) {
         MediaUtilsKt.handleItemClick(getMusicViewModel(),((SongWithAlbum) item).toPlayerItem(5));
      } else {
         MusicViewModel musicViewModel=getMusicViewModel();
         
         // Remove the song from favorites
         Song song=(Song) item;
         musicViewModel.updateSong(song);
         
         // If snackbar hasn't been initialized yet
         if (snackBar == null) {
            View layout=(RelativeLayout) findCachedView(R.id.root_layout);
            Snackbar snackbar=Snackbar.j(layout,layout.getResources().getText(R.string.favorite_song_removed),3000);
            l.k.b.f_2.d(snackbar,"Snackbar.make(root_layou…orite_song_removed, 3000)");
            this.snackBar=snackbar;
         }
         
         // Show the snackbar
         final Snackbar snackBar=this.snackBar;
         if (snackBar == null) {
            l.k.b.f_2.k("snackBar");
            throw null;
         }
         
         // Undo button listener for the song just removed
         snackBar.k(snackBar.b_3.getText(R.string.undo),new UndoFavoriteListener(this,song));
         snackBar.l();
      }
   }
   
   @Override
   public void clearViewCache() {
      HashMap cache=viewCache4;
      if (cache != null) {
         cache.clear();
      }
   }
}
