package app.radio.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import j.s.e0;
import j.s.f0;
import j.s.v;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.talberel.musicandvideo.R;

public final class SongsFragment extends BaseMusicFragment {
   public PlaylistViewModel playlistViewModel;
   public final List<Playlist> songs;
   public SongListAdapter songsAdapter;
   public HashMap viewCache6;
   
   @Override
   public void D(Bundle savedInstanceState) {
      super.D(savedInstanceState);
      ItemClickListener listener=itemClickListener;
      this.songsAdapter=new SongListAdapter(listener,0,2);
      
      RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
      
      SongListAdapter adapter=songsAdapter;
      if (adapter==null) {
         l.k.b.f_2.k("songsAdapter");
         throw null;
      }
   
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(h0(),1,false));
      
      e0 viewModel=new f0(this).a(PlaylistViewModel.class);
      l.k.b.f_2.d(viewModel,"ViewModelProvider(this).…istViewModel::class.java)");
      this.playlistViewModel=(PlaylistViewModel) viewModel;
      PlaylistViewModel playlistViewModel=this.playlistViewModel;
      if (playlistViewModel==null) {
         l.k.b.f_2.k("playlistViewModel");
         throw null;
      }
   
      playlistViewModel.getPlaylists().f(x(), new v() {
         @Override
         public void a(Object o) {
            List list = (List)o;
            songs.clear();
            List<Playlist> target = songs;
            l.k.b.f_2.d(list, "it");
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
            getMusicViewModel().positionLiveData.i(2);
         }
      });
      requestPermission();
   }
   
   @Override
   public void O() {
      super.O();
      HashMap cache=viewCache6;
      if (cache != null) {
         cache.clear();
      }
   }
   
   @Override
   public View findCachedView(int i) {
      if (viewCache6 == null) {
         viewCache6=new HashMap();
      }
      
      View view=(View) viewCache6.get(i);
      if (view == null) {
         View root=H;
         if (root == null) {
            return null;
         }
         view=root.findViewById(i);
         viewCache6.put(i,view);
      }
      
      return view;
   }
   
   @Override
   public void clearViewCache() {
      HashMap cache=viewCache6;
      if (cache != null) {
         cache.clear();
      }
   }
   
   @Override
   public void onItemClick(Object item, int position) {
      l.k.b.f_2.e(item,"item");
      switch(position) {
         case 0:
            MusicViewModel musicViewModel=getMusicViewModel();
            musicViewModel.updateSong((Song)item);
            break;
         case 1:
            PlaylistViewModel playlistViewModel=this.playlistViewModel;
            if (playlistViewModel==null) {
               l.k.b.f_2.k("playlistViewModel");
               throw null;
            }
   
            SongWithPlaylistSongs playlistSong=(SongWithPlaylistSongs) item;
            Context context=h0();
            l.k.b.f_2.d(context,"requireContext()");
            MediaUtilsKt.showPlaylistsDialog(playlistViewModel,context,playlistSong,songs);
            break;
         default:
            MediaUtilsKt.handleItemClick(getMusicViewModel(),((SongWithAlbum) item).toPlayerItem(3));
      }
   }
   
   @Override
   public void onPermissionDenied2() {
      showPermissionButton();
   }
   
   @Override
   public void onPermissionGranted2(){
      super.onPermissionGranted2();
      getMusicViewModel().getSearchResults().f(x(),new v() {
         @Override
         public void a(Object o) {
            j.y.h_2 list=(j.y.h_2) o;
            RecyclerView recyclerView=(RecyclerView) findCachedView(R.id.recycler_view);
            l.k.b.f_2.d(recyclerView,"recycler_view");
            boolean hasQuery=true;
            recyclerView.setVisibility(0);
            
            ProgressBar progressBar=(ProgressBar) findCachedView(com.mopub.mobileads.R.id.progress_bar);
            l.k.b.f_2.d(progressBar,"progress_bar");
            progressBar.setVisibility(8);
            
            SongListAdapter adapter=songsAdapter;
            if (adapter==null) {
               l.k.b.f_2.k("songsAdapter");
               throw null;
            }
   
            adapter.d(list);
            CharSequence charSequence=getMusicViewModel().queryLiveData.d();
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
      this.songs=new ArrayList<>();
   }
}
