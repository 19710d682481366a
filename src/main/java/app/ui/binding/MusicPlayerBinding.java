/*
 * Abstract binding for the music player panel. It keeps the transport buttons (two play/pause
 * images, next, previous, shuffle, repeat), two cover-art images, the progress and seek bars, and
 * the title and artist texts. It also holds three variables that ActivityMainBindingImpl forwards
 * from the main screen. The setters are abstract, so how each variable reaches the views is
 * decided by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.media.PlayerSettings;
import app.media.Track;
import sk.talberel.musicandvideo.ui.MainActivity;

public abstract class MusicPlayerBinding extends ViewDataBinding {

    public final AppCompatImageButton repeatButton;
    public final AppCompatImageView miniPlayPauseButton;
    public final AppCompatImageView playPauseButton;
    public final AppCompatImageButton shuffleButton;
    public final AppCompatImageButton nextButton;
    public final AppCompatImageButton previousButton;
    public final AppCompatImageView miniCoverArt;
    public final AppCompatImageView coverArt;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final TextView titleText;
    public final TextView artistText;
    /**
     * Set through setPlaybackViewModel, setActivity and setTrack. ActivityMainBindingImpl calls
     * these during its own executeBindings when the matching dirty bit or its invalidate-all bit
     * is set.
     */
    public PlayerSettings playbackViewModel;
    public MainActivity activity;
    public Track track;

    /**
     * Receives eighteen views after the base arguments. buttonPlayWrap, content, contentWrap,
     * header, miniPlayer and spacer are accepted but not kept, and the two cover images are stored
     * as miniCoverArt and coverArt.
     */
    public MusicPlayerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageButton repeatButton,
            AppCompatImageView miniPlayPauseButton,
            AppCompatImageView playPauseButton,
            ConstraintLayout buttonPlayWrap,
            AppCompatImageButton shuffleButton,
            AppCompatImageButton nextButton,
            AppCompatImageButton previousButton,
            LinearLayout content,
            LinearLayout contentWrap,
            TextView header,
            AppCompatImageView miniCoverArtView,
            AppCompatImageView coverArtView,
            ConstraintLayout miniPlayer,
            ProgressBar progressBar,
            AppCompatSeekBar seekBar,
            Space spacer,
            TextView titleText,
            TextView artistText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.repeatButton = repeatButton;
        this.miniPlayPauseButton = miniPlayPauseButton;
        this.playPauseButton = playPauseButton;
        this.shuffleButton = shuffleButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.miniCoverArt = miniCoverArtView;
        this.coverArt = coverArtView;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.artistText = artistText;
    }

    public abstract void setActivity(MainActivity activity);

    public abstract void setTrack(Track track);

    public abstract void setPlaybackViewModel(PlayerSettings playbackViewModel);
}
