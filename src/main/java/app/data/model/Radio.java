/*
 * Radio station record with fixed identity and display fields plus mutable favourite, recommended
 * and play-state fields. Equality and hashing cover all eight fields, mutable ones included, so
 * changing isFavorite or playState on an instance can change its hash while it sits in a set or
 * map. toPlayerItem turns a station into a Track for the player. A second constructor fills chosen
 * arguments with defaults from a bit mask before delegating to the checked primary constructor.
 */
package app.data.model;

import androidx.databinding.ObservableField;
import kotlin.jvm.internal.Intrinsics;
import app.media.Track;

public final class Radio {

    public final long id;
    public final String url;
    public final String name;
    public final String genre;
    public final String imageUri;
    /**
     * Mutable, unlike the fields above, yet still part of equals and hashCode.
     */
    public boolean isFavorite;
    public boolean isRecommended;
    public Song.PlayState playState;

    public Radio(long id, String url, String name, String genre,
                 String imageUri, boolean isFavorite, boolean isRecommended,
                 Song.PlayState playState) {
        super();
        // url, name, genre, imageUri and playState must be non-null; only id and the two booleans
        // may take any value.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        Intrinsics.checkNotNullParameter(playState, "playState");
        this.id = id;
        this.url = url;
        this.name = name;
        this.genre = genre;
        this.imageUri = imageUri;
        this.isFavorite = isFavorite;
        this.isRecommended = isRecommended;
        this.playState = playState;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public Radio(long id, String url, String name, String genre, String imageUri, boolean isFavorite, boolean isRecommended, Song.PlayState playState, int mask) {
        // Example: mask 36 (4 | 32) replaces name with "" and isFavorite with false and keeps
        // every other argument; with mask 0 all arguments are used as given. The result still
        // passes through the primary constructor, so a null url throws.
        this(
                ((mask & 1) != 0) ? 0: id,
                url,
                ((mask & 4) != 0) ? "" : name,
                ((mask & 8) != 0) ? "" : genre,
                ((mask & 16) != 0) ? "" : imageUri,
                ((mask & 32) != 0) ? false : isFavorite,
                ((mask & 64) != 0) ? false : isRecommended,
                ((mask & 128) != 0) ? Song.PlayState.IDLE : playState);
    }

    /**
     * Builds a Track from the station. The name goes into the title slot and the genre into the
     * slot where SongWithAlbum puts the album name. A new empty ObservableField goes where
     * SongWithAlbum passes the artist, followed by a fixed 4 and the caller's subType as the last
     * two arguments.
     */
    public final Track toPlayerItem(int subType) {
        return new Track(
                (id),
                (name),
                (new ObservableField<>()),
                (genre),
                (url),
                (imageUri),
                (playState),
                4,
                subType);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // isFavorite, isRecommended and playState take part, so the same station in a
            // different play state is not equal to itself as it was before.
            return (other instanceof Radio)
                    && (this.id == (((Radio) other).id))
                    && (Intrinsics.areEqual(this.url, ((Radio) other).url))
                    && (Intrinsics.areEqual(this.name, ((Radio) other).name))
                    && (Intrinsics.areEqual(this.genre, ((Radio) other).genre))
                    && (Intrinsics.areEqual(this.imageUri, ((Radio) other).imageUri))
                    && (this.isFavorite == ((Radio) other).isFavorite)
                    && (this.isRecommended == ((Radio) other).isRecommended)
                    && (Intrinsics.areEqual(this.playState, ((Radio) other).playState));
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = (((hash * 31) + Long.hashCode(this.id)) * 31) + ((this.url != null) ? this.url.hashCode() : 0);
        hash = (31 * hash) + ((name != null) ? name.hashCode() : 0);
        hash = (31 * hash) + ((genre != null) ? genre.hashCode() : 0);
        hash = (31 * hash) + ((imageUri != null) ? imageUri.hashCode() : 0);
        // Each boolean folds in as 1 or 0.
        hash = (31 * hash) + (isFavorite ? 1 : 0);
        hash = (31 * hash) + (isRecommended ? 1 : 0);
        hash = (31 * hash) + ((playState != null) ? playState.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Radio(id=" + this.id + ", url=" + this.url + ", name=" + name
                + ", genre=" + this.genre + ", imageUri=" + this.imageUri + ", isFavorite="
                + this.isFavorite + ", isRecommended=" + this.isRecommended
                + ", playState=" + this.playState + ')';
    }
}
