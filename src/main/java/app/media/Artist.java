/*
 * Immutable artist record made of an id, a name, an image URI and a count. Equality compares all
 * four fields, and the hash combines them in declaration order, so two instances built from the
 * same values are interchangeable in hashed collections.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class Artist {

    public final long id;

    public final String artist;

    public final String imageUri;

    public final int count;

    public Artist(long id, String artist, String imageUri, int count) {
        this.id = id;
        this.artist = artist;
        this.imageUri = imageUri;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Artist) {
                Artist that = (Artist)other;
                if(this.id == that.id && Intrinsics.areEqual(this.artist, that.artist) && Intrinsics.areEqual(this.imageUri, that.imageUri) && this.count == that.count) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int idHash = Long.hashCode(this.id);
        int hash = idHash * 31;
        String value = this.artist;
        int artistHash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.imageUri;
        // The hash is ((h(id)*31 + h(artist))*31 + h(imageUri))*31 + count, and a null string
        // counts as 0. For example, id 1 with both strings null and count 2 gives 31, then 961,
        // then 29791, then 29793.
        return (artistHash + (value != null?value.hashCode():0)) * 31 + this.count;
    }

    @Override
    public String toString() {
        return "Artist(id=" + this.id + ", artist=" + this.artist + ", imageUri=" + this.imageUri + ", count=" + this.count + ")";
    }
}
