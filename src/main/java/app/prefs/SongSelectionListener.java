package app.prefs;

import android.content.DialogInterface;

import app.data.model.Playlist;

import java.util.List;

public final class SongSelectionListener implements DialogInterface.OnMultiChoiceClickListener {

    public final List selectedIds;

    public final List songs;

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            selectedIds.add(((Playlist) songs.get(which)).id);
        } else {
            selectedIds.remove(((Playlist) songs.get(which)).id);
        }
    }

    public SongSelectionListener(List selectedIds,  List songs)
    {
        this.selectedIds = selectedIds;
        this.songs = songs;
    }

}
