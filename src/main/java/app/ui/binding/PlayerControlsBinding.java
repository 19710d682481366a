package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.dao.MediaUtilsKt;
import app.media.PlayerSettings;
import app.media.Track;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.ui.MainActivity;

public class PlayerControlsBinding extends MusicPlayerBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(sk.talberel.musicandvideo.R.id.mini_player, 18);
        sViewIds.put(sk.talberel.musicandvideo.R.id.content, 19);
        sViewIds.put(sk.talberel.musicandvideo.R.id.header, 20);
        sViewIds.put(sk.talberel.musicandvideo.R.id.content_wrap, 21);
        sViewIds.put(sk.talberel.musicandvideo.R.id.spacer, 22);
        sViewIds.put(sk.talberel.musicandvideo.R.id.button_play_wrap, 23);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout miniPlayerLayout;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView elapsedText;
    public final TextView titleText2;
    // click listeners, created once and bound to the activity
    public PlayClickListener playListener;
    public ShuffleClickListener shuffleListener;
    public PreviousClickListener previousListener;
    public NextClickListener nextListener;
    public LoopClickListener loopListener;
    public long mDirtyFlags = -1L;

    public PlayerControlsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 24, null, sViewIds));
    }

    private PlayerControlsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 4, (AppCompatImageButton) bindings[17], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[15], (ConstraintLayout) bindings[23], (AppCompatImageButton) bindings[13],
                (AppCompatImageButton) bindings[16], (AppCompatImageButton) bindings[14], (LinearLayout) bindings[19],
                (LinearLayout) bindings[21], (TextView) bindings[20], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[18], (ProgressBar) bindings[1],
                (AppCompatSeekBar) bindings[10], (Space) bindings[22], (TextView) bindings[4], (TextView) bindings[3]);
        this.previousButton.setTag(null);
        this.albumArt.setTag(null);
        this.shuffleButton.setTag(null);
        this.nextButton.setTag(null);
        this.playPauseButton.setTag(null);
        this.repeatButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.coverArt.setTag(null);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        this.rootLayout = rootView;
        rootView.setTag(null);
        TextView textView1 = (TextView) bindings[11];
        this.subtitleText = textView1;
        textView1.setTag(null);
        TextView textView2 = (TextView) bindings[12];
        this.timeText = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[7];
        this.elapsedText = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) bindings[8];
        this.titleText2 = textView4;
        textView4.setTag(null);
        ConstraintLayout miniPlayerView = (ConstraintLayout) bindings[9];
        this.miniPlayerLayout = miniPlayerView;
        miniPlayerView.setTag(null);
        this.progressBar.setTag(null);
        this.seekBar.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        root.setTag(sk.talberel.musicandvideo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else if (BR.track == variableId) {
            setTrack((Track) variable);
        } else if (BR.playbackViewModel == variableId) {
            setPlaybackViewModel((PlayerSettings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 3 :
                return onChangeTime((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTime(ObservableField time, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainActivity activity = this.activity;
        Track trackPlaying = this.track;
        PlayerSettings playbackViewModel = this.playbackViewModel;

        long dirtyFlags2 = dirtyFlags & 0x90L;
        ShuffleClickListener shuffleClick;
        PlayClickListener playClick;
        NextClickListener nextClick;
        PreviousClickListener previousClick;
        LoopClickListener loopClick;
        if (dirtyFlags2 != 0 && activity!=null) {
            shuffleClick = shuffleListener;
            if (shuffleClick == null) {
                shuffleClick = new ShuffleClickListener();
                shuffleListener = shuffleClick;
            }
            shuffleClick.activity = activity;
            playClick = playListener;
            if (playClick == null) {
                playClick = new PlayClickListener();
                playListener = playClick;
            }
            playClick.activity = activity;
            nextClick = nextListener;
            if (nextClick == null) {
                nextClick = new NextClickListener();
                nextListener = nextClick;
            }
            nextClick.activity = activity;
            previousClick = previousListener;
            if (previousClick == null) {
                previousClick = new PreviousClickListener();
                previousListener = previousClick;
            }
            previousClick.activity = activity;
            loopClick = loopListener;
            if (loopClick == null) {
                loopClick = new LoopClickListener();
                loopListener = loopClick;
            }
            loopClick.activity = activity;
        } else {
            shuffleClick = null;
            playClick = null;
            nextClick = null;
            previousClick = null;
            loopClick = null;
        }

        int trackPlayingVisibility;
        Drawable drawableA;
        String trackPlayingTime;
        Object trackPlayingImage;
        Drawable drawableB;
        String trackPlayingSubtitle;
        String trackPlayingArtist;
        String trackPlayingTitle;
        int trackPlayingProgress;
        long dirtyFlags3 = dirtyFlags & 0xefL;
        if (dirtyFlags3 != 0) {
            long dirtyFlags5 = dirtyFlags & 0xa1L;
            if (dirtyFlags5 != 0) {
                ObservableInt trackPlayingProgressField;
                if (trackPlaying != null) {
                    trackPlayingProgressField = trackPlaying.progress;
                } else {
                    trackPlayingProgressField = null;
                }
                this.updateRegistration(0, trackPlayingProgressField);
                if (trackPlayingProgressField != null) {
                    trackPlayingProgress = trackPlayingProgressField.get();
                } else {
                    trackPlayingProgress = 0;
                }
            } else {
                trackPlayingProgress = 0;
            }
            long dirtyFlags6 = dirtyFlags & 0xa0L;
            if (dirtyFlags6 != 0) {
                boolean trackPlayingIsPlaying;
                if (trackPlaying != null) {
                    trackPlayingIsPlaying = trackPlaying.isPlaying();
                    trackPlayingImage = trackPlaying.getImage();
                    trackPlayingArtist = trackPlaying.artist;
                    // controls are hidden (INVISIBLE) while the track is in state 4
                    trackPlayingVisibility = (trackPlaying.type == 4 ? 4 : 0);
                } else {
                    trackPlayingArtist = null;
                    trackPlayingVisibility = 0;
                    trackPlayingIsPlaying = false;
                    trackPlayingImage = null;
                }
                if ((dirtyFlags6) != 0) {
                    if (trackPlayingIsPlaying) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                drawableA = trackPlayingIsPlaying ? AppCompatResources.getDrawable(this.shuffleButton.getContext(), sk.talberel.musicandvideo.R.drawable.ic_pause_circle) : AppCompatResources.getDrawable(this.shuffleButton.getContext(), sk.talberel.musicandvideo.R.drawable.ic_play_circle);
                drawableB = AppCompatResources.getDrawable(this.albumArt.getContext(), trackPlayingIsPlaying ? sk.talberel.musicandvideo.R.drawable.ic_pause : sk.talberel.musicandvideo.R.drawable.ic_play_arrow);
            } else {
                trackPlayingArtist = null;
                drawableA = null;
                drawableB = null;
                trackPlayingVisibility = 0;
                trackPlayingImage = null;
            }
            long dirtyFlags7 = dirtyFlags & 0xa2L;
            if (dirtyFlags7 != 0) {
                ObservableField trackPlayingTitleField;
                if (trackPlaying != null) {
                    trackPlayingTitleField = trackPlaying.title;
                } else {
                    trackPlayingTitleField = null;
                }
                this.updateRegistration(1, trackPlayingTitleField);
                if (trackPlayingTitleField != null) {
                    trackPlayingTitle = (String) trackPlayingTitleField.get();
                } else {
                    trackPlayingTitle = null;
                }
            } else {
                trackPlayingTitle = null;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableField trackPlayingSubtitleField;
                if (trackPlaying != null) {
                    trackPlayingSubtitleField = trackPlaying.subtitle;
                } else {
                    trackPlayingSubtitleField = null;
                }
                this.updateRegistration(2, trackPlayingSubtitleField);
                if (trackPlayingSubtitleField != null) {
                    trackPlayingSubtitle = (String) trackPlayingSubtitleField.get();
                } else {
                    trackPlayingSubtitle = null;
                }
            } else {
                trackPlayingSubtitle = null;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField trackPlayingTimeField;
                if (trackPlaying != null) {
                    trackPlayingTimeField = trackPlaying.time;
                } else {
                    trackPlayingTimeField = null;
                }
                this.updateRegistration(3, trackPlayingTimeField);
                if (trackPlayingTimeField != null) {
                    trackPlayingTime = (String) trackPlayingTimeField.get();
                } else {
                    trackPlayingTime = null;
                }
            } else {
                trackPlayingTime = null;
            }
        } else {
            trackPlayingImage = null;
            drawableA = null;
            trackPlayingArtist = null;
            trackPlayingSubtitle = null;
            trackPlayingVisibility = 0;
            drawableB = null;
            trackPlayingTime = null;
            trackPlayingTitle = null;
            trackPlayingProgress = 0;
        }
        long dirtyFlags4 = dirtyFlags & 0xe0L;
        int trackPlayingLoop;
        int trackPlayingShuffle;
        if (dirtyFlags4 != 0) {
            boolean isLoop;
            boolean isShuffle;
            if (playbackViewModel != null) {
                isLoop = playbackViewModel.loop;
                isShuffle = playbackViewModel.shuffle;
            } else {
                isShuffle = false;
                isLoop = false;
            }

            if (trackPlaying != null) {
                trackPlayingLoop = trackPlaying.getTintColor(this.getRoot()
                                .getContext(), isLoop);

                trackPlayingShuffle = trackPlaying.getTintColor(this.getRoot()
                        .getContext(), isShuffle);
            } else {
                trackPlayingLoop = 0;
                trackPlayingShuffle = 0;
            }
        } else {
            trackPlayingLoop = 0;
            trackPlayingShuffle = 0;
        }

        if (dirtyFlags4 != 0
                && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.previousButton.setImageTintList(ColorStateList.valueOf(trackPlayingLoop));
            this.nextButton.setImageTintList(ColorStateList.valueOf(trackPlayingShuffle));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.previousButton.setOnClickListener(loopClick);
            this.albumArt.setOnClickListener(playClick);
            this.shuffleButton.setOnClickListener(playClick);
            this.nextButton.setOnClickListener(shuffleClick);
            this.playPauseButton.setOnClickListener(nextClick);
            this.repeatButton.setOnClickListener(previousClick);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.previousButton.setVisibility(trackPlayingVisibility);
            this.albumArt.setImageDrawable(drawableB);
            this.shuffleButton.setImageDrawable(drawableA);
            this.nextButton.setVisibility(trackPlayingVisibility);
            MediaUtilsKt.loadImage(this.favoriteButton, trackPlayingImage, false);
            MediaUtilsKt.loadImage(this.coverArt, trackPlayingImage, false);
           TextViewBindingAdapter.setText(this.elapsedText, trackPlayingArtist);
            this.miniPlayerLayout.setVisibility(trackPlayingVisibility);
           TextViewBindingAdapter.setText(this.artistText, trackPlayingArtist);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
           TextViewBindingAdapter.setText(this.subtitleText, trackPlayingSubtitle);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
           TextViewBindingAdapter.setText(this.timeText, trackPlayingTime);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
           TextViewBindingAdapter.setText(this.titleText2, trackPlayingTitle);
           TextViewBindingAdapter.setText(this.titleText, trackPlayingTitle);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.progressBar.setProgress(trackPlayingProgress);
            SeekBar bar = this.seekBar;
            if (trackPlayingProgress != bar.getProgress()) {
                bar.setProgress(trackPlayingProgress);
            }
        }
    }
    @Override
    public void setActivity(MainActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }
    @Override
    public void setTrack(Track Track) {
        this.track = Track;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.track);
        requestRebind();
    }
    @Override
    public void setPlaybackViewModel(PlayerSettings playbackViewModel) {
        this.playbackViewModel = playbackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.playbackViewModel);
        requestRebind();
    }
    public static class LoopClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onClickButtonLoop(arg0);
        }
    }

    public static class PreviousClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onClickButtonPrevious(arg0);
        }
    }

    public static class NextClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onClickButtonNext(arg0);
        }
    }

    public static class PlayClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onClickButtonPlay(arg0);
        }
    }

    public static class ShuffleClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onClickButtonShuffle(arg0);
        }
    }


}
