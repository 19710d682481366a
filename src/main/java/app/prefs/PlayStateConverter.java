package app.prefs;

import app.data.model.Song;

public final class PlayStateConverter {

    public final Song.PlayState fromOrdinal(int playState) {
        return Song.PlayState.values()[playState];
    }

    public final int toOrdinal(Song.PlayState playState) {
        return Song.PlayState.valueOf(playState.name()).ordinal();
    }

}
