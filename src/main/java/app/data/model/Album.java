/*
 * Immutable album record holding two ids, an optional artist id, display strings and an optional
 * image URI. Equality and hashing cover all six fields, so two instances built from the same data
 * compare equal and hash the same.
 */
package app.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class Album {

    public final long id;
    public final long albumId;
    /**
     * Boxed, so an album may carry no artist id; equals compares it null-safely and hashCode
     * counts null as 0.
     */
    public final Long artistId;
    public final String name;
    public final String artist;
    /**
     * May be null; SongWithAlbum substitutes an empty string when it builds a Track.
     */
    public final String imageUri;

    public Album(final long id, final long albumId,
                 final Long artistId, final String name,
                 final String artist, final String imageUri) {
        super();
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.name = name;
        this.artist = artist;
        this.imageUri = imageUri;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Ids compare with ==, and the nullable fields with Intrinsics.areEqual, so two nulls
            // count as equal and a null never throws.
            return (other instanceof Album)
                    && (this.id == (((Album) other).id))
                    && (this.albumId == (((Album) other).albumId))
                    && (Intrinsics.areEqual(this.artistId, ((Album) other).artistId))
                    && (Intrinsics.areEqual(this.name, ((Album) other).name))
                    && (Intrinsics.areEqual(this.artist, ((Album) other).artist))
                    && (Intrinsics.areEqual(this.imageUri, ((Album) other).imageUri));
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Starting from 0 means the first multiply adds nothing. With id 1 and albumId 2 this
        // gives 1*31+2 = 33 before the remaining fields are folded in.
        hash = (((hash * 31) + Long.hashCode(this.id)) * 31) + Long.hashCode(this.albumId);
        hash = (31 * hash) + ((artistId != null) ? artistId.hashCode() : 0);
        hash = (31 * hash) + ((name != null) ? name.hashCode() : 0);
        hash = (31 * hash) + ((artist != null) ? artist.hashCode() : 0);
        hash = (31 * hash) + ((imageUri != null) ? imageUri.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Album(id=" + this.id + ", albumId=" + this.albumId
                + ", artistId=" + this.artistId + ", name=" + this.name + ", artist=" + this.artist
                + ", imageUri=" + this.imageUri + ')';
    }
}
