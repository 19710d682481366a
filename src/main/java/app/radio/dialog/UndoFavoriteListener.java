/*
 * Undo handler for the favorites Snackbar: it writes back a copy of the removed song with its
 * favorite flag inverted.
 */
package app.radio.dialog;

import android.view.View;

import app.data.model.Song;

public final class UndoFavoriteListener implements View.OnClickListener {
   public final FavoritesFragment fragment;
   public final Song song;
   
   @Override
   public final void onClick(View v) {
      fragment.getMusicViewModel().updateSong(Song.copy$default(song,0L,0L,0L,null,null,null,!song.isFavorite,null,191));
   }
   
   public UndoFavoriteListener(FavoritesFragment fragment,Song song) {
      this.fragment=fragment;
      this.song=song;
   }
}
