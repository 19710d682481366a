package app.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import sk.talberel.musicandvideo.ui.EditPlaylistsActivity;

/**
 * Dialog click handler that opens EditPlaylistsActivity from the stored context, whichever button
 * was pressed.
 */
public final class StartEditPlaylistsListener implements DialogInterface.OnClickListener {

    /**
     * Keeps a strong reference to the context for as long as the dialog holds this listener.
     */
    public final Context context;

    public StartEditPlaylistsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, EditPlaylistsActivity.class));
    }
}
