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

    public final AppCompatImageButton previousButton;
    public final AppCompatImageView albumArt;
    public final AppCompatImageView shuffleButton;
    public final AppCompatImageButton nextButton;
    public final AppCompatImageButton playPauseButton;
    public final AppCompatImageButton repeatButton;
    public final AppCompatImageView favoriteButton;
    public final AppCompatImageView coverArt;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final TextView titleText;
    public final TextView artistText;
    public PlayerSettings playbackViewModel;
    public MainActivity activity;
    public Track track;

    public MusicPlayerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageButton previousButton,
            AppCompatImageView albumArt,
            AppCompatImageView shuffleButton,
            ConstraintLayout controlsLayout,
            AppCompatImageButton nextButton,
            AppCompatImageButton playPauseButton,
            AppCompatImageButton repeatButton,
            LinearLayout topControls,
            LinearLayout bottomControls,
            TextView timeText,
            AppCompatImageView favoriteButtonView,
            AppCompatImageView coverArtView,
            ConstraintLayout playerLayout,
            ProgressBar progressBar,
            AppCompatSeekBar seekBar,
            Space spacer,
            TextView titleText,
            TextView artistText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previousButton = previousButton;
        this.albumArt = albumArt;
        this.shuffleButton = shuffleButton;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButtonView;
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
