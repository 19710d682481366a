/*
 * Converts Song.PlayState to its enum ordinal and back.
 */
package app.prefs;

import app.data.model.Song;

public final class PlayStateConverter {

    public final Song.PlayState fromOrdinal(int ordinal) {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        return Song.PlayState.values()[ordinal];
    }

    public final int toOrdinal(Song.PlayState playState) {
        return playState.ordinal();
    }

}
