/*
 * Keeps a list of selected playlist ids in step with a multi-choice dialog's checkboxes.
 */
package app.prefs;

import android.content.DialogInterface;

import app.data.model.Playlist;

import java.util.List;

public final class PlaylistSelectionListener implements DialogInterface.OnMultiChoiceClickListener {

    /**
     * Changed in place, so the list passed in reflects every check and uncheck.
     */
    public final List selectedIds;

    public final List playlists;

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            // which is the checked row's position, so the dialog rows must follow the order of
            // playlists.
            selectedIds.add(((Playlist) playlists.get(which)).id);
        } else {
            selectedIds.remove(((Playlist) playlists.get(which)).id);
        }
    }

    public PlaylistSelectionListener(List selectedIds,  List playlists)
    {
        this.selectedIds = selectedIds;
        this.playlists = playlists;
    }

}
