/*
 * Holds a single image URI, and bases equality, hashing and text form on that one field, which may
 * be null, so two instances with the same URI string, or both null, compare equal and hash alike.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumImage {

    public final String imageUri;

    public AlbumImage(String imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof AlbumImage) {
                AlbumImage that = (AlbumImage)other;
                if(Intrinsics.areEqual(this.imageUri, that.imageUri)) {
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
        String uri = this.imageUri;
        // A null URI hashes to 0, which agrees with equals treating two nulls as equal.
        int hash = uri != null?uri.hashCode():0;
        return hash;
    }

    @Override
    public String toString() {
        return "AlbumImage(imageUri=" + this.imageUri + ")";
    }
}
