/*
 * Joins a song, together with its album, to the playlist-membership rows that refer to it, with
 * value equality over both parts. PlaylistSongsSaveListener reads the song id through
 * songWithAlbum.song.id when it builds new rows.
 */
package app.media;

import app.data.model.PlaylistSong;
import app.data.model.SongWithAlbum;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongWithPlaylistSongs {

    public final SongWithAlbum songWithAlbum;

    public final List<PlaylistSong> playlistSongs;

    public SongWithPlaylistSongs(SongWithAlbum songWithAlbum, List<PlaylistSong> playlistSongs) {
        this.songWithAlbum = songWithAlbum;
        this.playlistSongs = playlistSongs;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof SongWithPlaylistSongs) {
                SongWithPlaylistSongs that = (SongWithPlaylistSongs)other;
                // The lists are compared with List.equals, so the same rows in a different order
                // make the instances unequal.
                if(Intrinsics.areEqual(this.songWithAlbum, that.songWithAlbum) && Intrinsics.areEqual(this.playlistSongs, that.playlistSongs)) {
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
        SongWithAlbum songValue = this.songWithAlbum;
        int hash = (songValue != null?songValue.hashCode():0) * 31;
        List songs = this.playlistSongs;
        // Under the List hashCode contract an empty list hashes to 1, while a null list
        // contributes 0 here, so "no rows" and "no list" give different hashes.
        return hash + (songs != null?songs.hashCode():0);
    }

    @Override
    public String toString() {
        return "SongWithPlaylistSongs(songWithAlbum=" + this.songWithAlbum + ", playlistSongs=" + this.playlistSongs + ")";
    }
}
