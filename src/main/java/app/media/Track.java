package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.data.model.Song;
import app.prefs.PreferencesKt;

import com.google.gson.Gson;

import java.io.InputStream;

import sk.talberel.musicandvideo.R;

/**
 * The player item: a song (type = the list it was played from, 0..5 but 4) or a radio station
 * (type 4, subType = its radio tab), as the player panel, the service and the queue keep it.
 */
public final class Track {

    public final long id;
    public final ObservableField<String> title;
    // album artist for a song, the stream's now-playing title for a radio
    public final ObservableField<String> subtitle;
    // album name for a song, genre for a radio
    public final String artist;
    public final String url;
    // an album art path, or a raw resource id for a radio cover
    public final String image;
    public Song.PlayState playState;
    public final int type;
    public final int subType;
    public final ObservableInt progress = new ObservableInt();
    public final ObservableField<String> time = new ObservableField<>();

    /**
     * title gets a fresh field, but subtitle is kept as passed, so whoever holds it can change
     * what this track shows.
     */
    public Track(long id, String title, ObservableField<String> subtitle, String artist,
                 String url, String image, Song.PlayState playState, int type, int subType) {
        this.id = id;
        this.title = new ObservableField<>(title);
        this.subtitle = subtitle;
        this.artist = artist;
        this.url = url;
        this.image = image;
        this.playState = playState;
        this.type = type;
        this.subType = subType;
    }

    public boolean isPlaying() {
        return playState == Song.PlayState.PLAYING;
    }

    public void setPlayState(Song.PlayState playState) {
        this.playState = playState;
    }

    // the item about to play: stored as "current_song" for the player service
    public void prepare() {
        // The state is set before serialising, so the stored copy reads as playing.
        playState = Song.PlayState.PLAYING;
        PreferencesKt.putString("current_song", new Gson().toJson(this));
    }

    public boolean isVideo() {
        // The type is guessed from the url's extension. With no extension or an unknown one, this
        // returns false.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        return mime != null && mime.startsWith("video/");
    }

    // what Glide loads: the raw cover's resource id, or the album art path
    public Object getImage() {
        if (image == null || image.isEmpty()) {
            return null;
        }
        // A digit string is taken as a resource id. Digits beyond the int range make
        // Integer.valueOf throw.
        return image.matches("\\d+") ? (Object) Integer.valueOf(image) : image;
    }

    public int getTintColor(Context context, boolean on) {
        return ContextCompat.getColor(context, on ? R.color.text_highlight : R.color.text_default);
    }

    public Bitmap loadCover(Context context) {
        Object cover = getImage();
        Bitmap bitmap = null;
        if (cover instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) cover);
        } else if (cover != null) {
            // The string is first opened as a content or file uri. If that throws, it is read as a
            // plain file path.
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse((String) cover))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = BitmapFactory.decodeFile((String) cover);
            }
        }
        // A cover that is missing or can't be decoded falls back to default_cover, so this never
        // returns null.
        return bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cover);
    }

    /**
     * A song and a radio can share an id. Only "is it a radio" takes part, so a song from album
     * and one from playlist with one id are equal.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Track && id == ((Track) other).id && (type == 4) == (((Track) other).type == 4));
    }

    /**
     * Uses the same two parts as equals, keeping equal tracks in one hash bucket.
     */
    @Override
    public int hashCode() {
        return (Long.hashCode(id) * 31) + (type == 4 ? 1 : 0);
    }
}
