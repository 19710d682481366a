package app.radio.dialog;

import android.view.View;

import app.data.model.Song;
import app.viewmodel.MusicViewModel;

public final class UndoFavoriteListener implements View.OnClickListener {
   public final FavoritesFragment fragment;
   public final Song song;
   
   @Override
   public final void onClick(View v) {
      MusicViewModel musicViewModel=fragment.getMusicViewModel();
      
      Song song=this.song;
      musicViewModel.updateSong(Song.copy$default(song,0L,0L,0L,null,null,null,!song.isFavorite,null,191));
   }
   
   public UndoFavoriteListener(FavoritesFragment fragment,Song song) {
      this.fragment=fragment;
      this.song=song;
   }
}
