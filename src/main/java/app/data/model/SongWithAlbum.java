/*
 * Pairs a Song with its Album and turns the pair into a player Track, with value equality over
 * both parts.
 */
package app.data.model;

import androidx.databinding.ObservableField;
import kotlin.jvm.internal.Intrinsics;
import app.media.Track;

public final class SongWithAlbum {

    public final Song song;

    public final Album album;

    /**
     * Combines the song's id, title, file URI and play state with the album's artist (wrapped in
     * an ObservableField) and name, and turns a null album image into "". The caller's type fills
     * the eighth argument and -1 the ninth, the slot where Radio passes its subType.
     */
    public final Track toPlayerItem(int type) {
        return new Track(
                song.id,
                song.title,
                new ObservableField<>(album.artist),
                album.name,
                song.fileUri,
                album.imageUri != null ? album.imageUri : "",
                song.playState,
                type,
                -1);
    }

    public SongWithAlbum(final Song song, final Album album) {
        super();
        Intrinsics.checkNotNullParameter(song, "song");
        Intrinsics.checkNotNullParameter(album, "album");
        this.song = song;
        this.album = album;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SongWithAlbum)
                    && (Intrinsics.areEqual(this.song, ((SongWithAlbum) other).song))
                    && (Intrinsics.areEqual(this.album, ((SongWithAlbum) other).album));
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Folds in the two parts' own hash codes, so the result depends on every field of both the
        // song and the album.
        hash = (hash * 31) + ((song != null) ? song.hashCode() : 0);
        hash = (31 * hash) + ((album != null) ? album.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "SongWithAlbum(song=" + this.song + ", album=" + this.album + ')';
    }
}
