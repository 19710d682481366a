/*
 * Song record with identity fields, a nullable year and file URI, and mutable favourite and
 * play-state fields; PlayState is the playback state that Radio reuses. copy$default builds a new
 * Song from an existing one, taking each field either from its arguments or from the source
 * according to a bit mask. Equality and hashing cover all eight fields, the mutable ones included.
 */
package app.data.model;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Song {

    public final long id;
    public final long songId;
    public final long albumId;
    public final String title;
    /**
     * Boxed so the year can be absent; equals compares it null-safely and hashCode counts null as
     * 0.
     */
    public final Integer year;
    public final String fileUri;
    public boolean isFavorite;
    public PlayState playState;

    public Song(final long id, final long songId, final long albumId,
                final String title, final Integer year,
                final String fileUri, final boolean isFavorite, final PlayState playState) {
        super();
        // Only title and playState are checked, so year and fileUri may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(playState, "playState");
        this.id = id;
        this.songId = songId;
        this.albumId = albumId;
        this.title = title;
        this.year = year;
        this.fileUri = fileUri;
        this.isFavorite = isFavorite;
        this.playState = playState;
    }

    /**
     * Three states; IDLE is the default that Radio's mask constructor applies.
     */
    public enum PlayState {
        IDLE, PLAYING, PAUSED
    }

    // Copies song; each bit set in mask takes that field from song instead of the argument.
    public static Song copy$default(Song song, long id, long songId, long albumId, String title, Integer year, String fileUri, boolean isFavorite, PlayState playState, int mask) {
        // Bits follow argument order from 1 (id) to 128 (playState). For example, mask 72 (8 | 64)
        // keeps the source's title and isFavorite and takes the other six fields from the
        // arguments.
        if ((mask & 1) != 0) {
            id = song.id;
        }

        if ((mask & 2) != 0) {
            songId = song.songId;
        }

        if ((mask & 4) != 0) {
            albumId = song.albumId;
        }

        if ((mask & 8) != 0) {
            title = song.title;
        }

        if ((mask & 16) != 0) {
            year = song.year;
        }

        if ((mask & 32) != 0) {
            fileUri = song.fileUri;
        }

        if ((mask & 64) != 0) {
            isFavorite = song.isFavorite;
        }

        if ((mask & 128) != 0) {
            playState = song.playState;
        }

        // The checks run after merging, so a null title argument is accepted when bit 8 is set,
        // because the source's non-null title has already replaced it.
        Objects.requireNonNull(song);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(playState, "playState");
        return new Song(id, songId, albumId, title, year, fileUri, isFavorite, playState);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // isFavorite and playState are compared too, so a copy that toggles either one is not
            // equal to its source.
            return (other instanceof Song)
                    && (this.id == (((Song) other).id))
                    && (this.songId == (((Song) other).songId))
                    && (this.albumId == (((Song) other).albumId))
                    && (Intrinsics.areEqual(this.title, ((Song) other).title))
                    && (Intrinsics.areEqual(this.year, ((Song) other).year))
                    && (Intrinsics.areEqual(this.fileUri, ((Song) other).fileUri))
                    && (this.isFavorite == ((Song) other).isFavorite)
                    && (Intrinsics.areEqual(this.playState, ((Song) other).playState));
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = (((hash * 31) + Long.hashCode(this.id)) * 31) + Long.hashCode(this.songId);
        hash = (31 * hash) + Long.hashCode(this.albumId);
        hash = (31 * hash) + ((title != null) ? title.hashCode() : 0);
        hash = (31 * hash) + ((year != null) ? year.hashCode() : 0);
        hash = (31 * hash) + ((fileUri != null) ? fileUri.hashCode() : 0);
        hash = (31 * hash) + (isFavorite ? 1 : 0);
        hash = (31 * hash) + ((playState != null) ? playState.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Song(id=" + this.id + ", songId=" + this.songId + ", albumId=" + this.albumId
                + ", title=" + this.title + ", year=" + this.year + ", fileUri=" + this.fileUri
                + ", isFavorite=" + this.isFavorite + ", playState=" + this.playState + ')';
    }
}
