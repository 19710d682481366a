/*
 * Pairs a playlist with the album images of its songs. Equality, hashing and text form cover only
 * those two fields. The mutable imageUri is left out, so two instances that differ only in
 * imageUri compare equal.
 */
package app.media;

import app.data.model.Playlist;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistWithSongImages {

    public final Playlist playlist;

    public final List<AlbumImage> albumImages;

    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public String imageUri;

    public PlaylistWithSongImages(Playlist playlist, List<AlbumImage> albumImages) {
        this.playlist = playlist;
        this.albumImages = albumImages;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PlaylistWithSongImages) {
                PlaylistWithSongImages that = (PlaylistWithSongImages)other;
                if(Intrinsics.areEqual(this.playlist, that.playlist) && Intrinsics.areEqual(this.albumImages, that.albumImages)) {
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
        Playlist playlistValue = this.playlist;
        int hash = (playlistValue != null?playlistValue.hashCode():0) * 31;
        List images = this.albumImages;
        // The List hash depends on element order and on each AlbumImage's URI hash, so the same
        // images in a different order usually give a different hash.
        return hash + (images != null?images.hashCode():0);
    }

    @Override
    public String toString() {
        return "PlaylistWithSongImages(playlist=" + this.playlist + ", albumImages=" + this.albumImages + ")";
    }
}
