/*
 * Draws the shared content of a song row: title, artist, a favorite button and a playlist button.
 * bindItem and invalidateAll set bits in dirtyFlags and request a rebind, and executeBindings
 * snapshots and clears them under the lock. It then unwraps the SongWithPlaylistSongs null-safely
 * into song, album and playlist entries and derives the icons, tints, texts and title highlight.
 * Any missing link in that chain leaves the defaults: empty heart, add icon, default colors, no
 * text.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import app.data.model.Album;
import app.data.model.PlaylistSong;
import app.data.model.Song;
import app.data.model.SongWithAlbum;
import app.data.dao.MediaUtilsKt;
import app.media.SongWithPlaylistSongs;

import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;

public class SongContentBinding extends SongContentBindingBase {

    // Views of the layout:
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Puts the song_content layout, which has no bound values, into slot 5 so it reaches the
        // base constructor.
        viewIds.put(R.id.song_content, 5);
    }

    public long dirtyFlags = -1;

    public SongContentBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: root 0, title 1, subtitle 2, favorite 3, playlist 4, and song_content 5 from
        // viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private SongContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,

                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4],
                (LinearLayout) bindings[5]);

        // Clears the tags mapBindings used to locate the bound views.
        this.favoriteButton.setTag(null);
        this.playlistButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);

        // Stores this binding on its root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock, so a bindItem arriving later gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SongWithPlaylistSongs playlistHeader = this.playlistHeader;

        boolean isFavoriteSong = false;
        String title = null;
        boolean isPlaying = false;

        int playlistSongsSize = 0;

        String artist = null;
        int favoriteResId = 0;
        int favoriteTint = 0;
        int playlistResId = 0;
        int playlistTint = 0;
        Drawable favoriteDrawable = null;
        Drawable playlistDrawable = null;
        Song song = null;
        Album album = null;
        boolean isEmpty = false;
        List<PlaylistSong> playlistSongs = null;
        SongWithAlbum songWithAlbum = null;

        // Mask 3 matches 0x1 from bindItem and 0x2 from invalidateAll.
        if ((dirtyFlags & 3) != 0) {

            // Each step checks for null before reading, so a missing header, songWithAlbum, song,
            // album or list leaves the default values.
            if(playlistHeader != null) {
                songWithAlbum = playlistHeader.songWithAlbum;
                playlistSongs = playlistHeader.playlistSongs;
            }

            if(songWithAlbum != null) {
                song = songWithAlbum.song;
                album = songWithAlbum.album;
            }

            if(playlistSongs != null) {
                // Only the number of playlist entries matters; a song in two playlists gives 2.
                playlistSongsSize = playlistSongs.size();
            }

            if (song != null) {
                isPlaying = song.playState != Song.PlayState.IDLE;
                title = song.title;
                isFavoriteSong = song.isFavorite;
            }

            if (album != null) {
                artist = album.artist;
            }

            // When song is favorite, the filled heart icon is shown:
            isEmpty = playlistSongsSize == 0;
            favoriteResId = isFavoriteSong ? R.drawable.ic_favorite : R.drawable.ic_favorite_border;
            favoriteDrawable = AppCompatResources.getDrawable(this.favoriteButton.getContext(), favoriteResId);
            // A favorite song is tinted with R.color.favorite, any other with
            // R.color.text_default.
            favoriteTint = isFavoriteSong ? ViewDataBinding.getColorFromResource(this.favoriteButton, R.color.favorite) : ViewDataBinding.getColorFromResource(this.favoriteButton, R.color.text_default);

            // Without playlists the playlist button shows "add", otherwise a highlighted check:
            playlistResId = isEmpty ? R.drawable.ic_playlist_add : R.drawable.ic_playlist_check;
            playlistDrawable = AppCompatResources.getDrawable(this.playlistButton.getContext(), playlistResId);
            playlistTint = isEmpty ? ViewDataBinding.getColorFromResource(this.playlistButton, R.color.text_default) : ViewDataBinding.getColorFromResource(this.playlistButton, R.color.text_highlight);
        }

        if ((dirtyFlags & 3) != 0) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
            this.playlistButton.setImageDrawable(playlistDrawable);
            // Highlights the title while the song's play state is anything but IDLE.
            MediaUtilsKt.setTextHighlight(this.titleView, isPlaying);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, artist);

            // setImageTintList exists only from API 21, so the tints are skipped below that and
            // the drawables keep their own colors.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.favoriteButton.setImageTintList(ColorStateList.valueOf(favoriteTint));
                this.playlistButton.setImageTintList(ColorStateList.valueOf(playlistTint));
            }
        }
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        switch (bindingId) {
            default:
                return false;
        }
    }

    @Override
    public void bindItem(SongWithPlaylistSongs playlistSong) {
        this.playlistHeader = playlistSong;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.playlistHeader);
        this.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.playlistHeader == variableId) {
            bindItem((SongWithPlaylistSongs) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, replacing any pending 0x1; mask 3 still triggers a full bind.
            this.dirtyFlags = 0b10L;
        }
        this.requestRebind();
    }
}
