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

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.data.dao.MediaUtilsKt;
import app.media.PlayerSettings;
import app.media.Track;
import sk.talberel.musicandvideo.ui.MainActivity;

public class PlayerControlsBinding extends MusicPlayerBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(sk.talberel.musicandvideo.R.id.mini_player, 18);
        sViewIds.put(com.karumi.dexter.R.id.content, 19);
        sViewIds.put(sk.talberel.musicandvideo.R.id.header, 20);
        sViewIds.put(sk.talberel.musicandvideo.R.id.content_wrap, 21);
        sViewIds.put(com.karumi.dexter.R.id.spacer, 22);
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

    public PlayerControlsBinding(j.m.e dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.z(dataBindingComponent, root, 24, null, sViewIds));
    }

    private PlayerControlsBinding(j.m.e dataBindingComponent, View root, Object[] bindings) {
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
        w();
    }

    @Override
    public void w() {
        synchronized(this) {
            this.mDirtyFlags = 128;
        }
        D();
    }
    @Override
    public boolean u() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean A(int localFieldId,
                                 Object object,
                                 int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitle((j.m.h_2) object, fieldId);
            case 2 :
                return onChangeSubtitle((j.m.h_2) object, fieldId);
            case 3 :
                return onChangeTime((j.m.h_2) object, fieldId);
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
    private boolean onChangeTitle(j.m.h_2 title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(j.m.h_2 subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTime(j.m.h_2 time, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void n() {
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
                this.E(0, trackPlayingProgressField);
                if (trackPlayingProgressField != null) {
                    trackPlayingProgress = trackPlayingProgressField.f;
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
                    trackPlayingVisibility = (trackPlaying.playbackState == 4 ? 4 : 0);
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
                drawableA = trackPlayingIsPlaying ? j.b.d.a.a.b(this.shuffleButton.getContext(), sk.talberel.musicandvideo.R.drawable.ic_pause_circle) : j.b.d.a.a.b(this.shuffleButton.getContext(), sk.talberel.musicandvideo.R.drawable.ic_play_circle);
                drawableB = j.b.d.a.a.b(this.albumArt.getContext(), trackPlayingIsPlaying ? sk.talberel.musicandvideo.R.drawable.ic_pause : sk.talberel.musicandvideo.R.drawable.ic_play_arrow);
            } else {
                trackPlayingArtist = null;
                drawableA = null;
                drawableB = null;
                trackPlayingVisibility = 0;
                trackPlayingImage = null;
            }
            long dirtyFlags7 = dirtyFlags & 0xa2L;
            if (dirtyFlags7 != 0) {
                j.m.h_2 trackPlayingTitleField;
                if (trackPlaying != null) {
                    trackPlayingTitleField = trackPlaying.title;
                } else {
                    trackPlayingTitleField = null;
                }
                this.E(1, trackPlayingTitleField);
                if (trackPlayingTitleField != null) {
                    trackPlayingTitle = (String) trackPlayingTitleField.f;
                } else {
                    trackPlayingTitle = null;
                }
            } else {
                trackPlayingTitle = null;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                j.m.h_2 trackPlayingSubtitleField;
                if (trackPlaying != null) {
                    trackPlayingSubtitleField = trackPlaying.subtitle;
                } else {
                    trackPlayingSubtitleField = null;
                }
                this.E(2, trackPlayingSubtitleField);
                if (trackPlayingSubtitleField != null) {
                    trackPlayingSubtitle = (String) trackPlayingSubtitleField.f;
                } else {
                    trackPlayingSubtitle = null;
                }
            } else {
                trackPlayingSubtitle = null;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                j.m.h_2 trackPlayingTimeField;
                if (trackPlaying != null) {
                    trackPlayingTimeField = trackPlaying.time;
                } else {
                    trackPlayingTimeField = null;
                }
                this.E(3, trackPlayingTimeField);
                if (trackPlayingTimeField != null) {
                    trackPlayingTime = (String) trackPlayingTimeField.f;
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
                trackPlayingLoop = trackPlaying.getTintColor(this.j_3
                                .getContext(), isLoop);

                trackPlayingShuffle = trackPlaying.getTintColor(this.j_3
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
                && ViewDataBinding.q >= 21) {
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
           j.j.a.O(this.elapsedText, trackPlayingArtist);
            this.miniPlayerLayout.setVisibility(trackPlayingVisibility);
           j.j.a.O(this.artistText, trackPlayingArtist);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
           j.j.a.O(this.subtitleText, trackPlayingSubtitle);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
           j.j.a.O(this.timeText, trackPlayingTime);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
           j.j.a.O(this.titleText2, trackPlayingTitle);
           j.j.a.O(this.titleText, trackPlayingTitle);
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
        e(1);
        D();
    }
    @Override
    public void setTrack(Track Track) {
        this.track = Track;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        e(7);
        D();
    }
    @Override
    public void setPlaybackViewModel(PlayerSettings playbackViewModel) {
        this.playbackViewModel = playbackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        e(8);
        D();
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
