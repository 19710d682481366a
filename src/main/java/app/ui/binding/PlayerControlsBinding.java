/*
 * Drives the music player's mini and full control views from three variables: a MainActivity that
 * receives button clicks, the current Track, and PlayerSettings for loop and shuffle. Each setter,
 * and each of the track's four observable fields (progress, title, subtitle, time), sets one bit
 * in mDirtyFlags. executeBindings snapshots the bits, computes only the values whose masks match,
 * and writes only the views guarded by the same masks. Changes to the observables arrive through
 * onFieldChange once updateRegistration has attached listeners to the current track's fields.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

    /**
     * Puts six layout views that have no binding expression into slots 18 to 23 of the 24-slot
     * binding array.
     */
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
    public final ConstraintLayout seekBarLayout;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView fullArtistText;
    public final TextView fullTitleText;
    // click listeners, created once and bound to the activity
    public PlayClickListener playListener;
    public ShuffleClickListener shuffleListener;
    public PreviousClickListener previousListener;
    public NextClickListener nextListener;
    public LoopClickListener loopListener;
    /**
     * Bits: 0x1 progress, 0x2 title, 0x4 subtitle, 0x8 time, 0x10 activity, 0x20 track, 0x40
     * player settings, 0x80 full invalidation. Starting at -1 sets them all, but the constructor's
     * invalidateAll overwrites this with 0x80.
     */
    public long mDirtyFlags = -1L;

    public PlayerControlsBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings fills 24 slots from the tagged views and sViewIds, and the private
        // constructor casts those slots to the views the superclass keeps.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 24, null, sViewIds));
    }

    private PlayerControlsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The count 4 reserves local field ids 0 to 3 for the track's observable fields, matching
        // the cases in onFieldChange.
        super(dataBindingComponent, root, 4, (AppCompatImageButton) bindings[17], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[15], (ConstraintLayout) bindings[23], (AppCompatImageButton) bindings[13],
                (AppCompatImageButton) bindings[16], (AppCompatImageButton) bindings[14], (LinearLayout) bindings[19],
                (LinearLayout) bindings[21], (TextView) bindings[20], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[18], (ProgressBar) bindings[1],
                (AppCompatSeekBar) bindings[10], (Space) bindings[22], (TextView) bindings[4], (TextView) bindings[3]);
        // Tags are cleared on the bound views so they hold no mapping markers, and the root is
        // tagged with this binding so it can be looked up from the view.
        this.repeatButton.setTag(null);
        this.miniPlayPauseButton.setTag(null);
        this.playPauseButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.miniCoverArt.setTag(null);
        this.coverArt.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.timeText = (TextView) bindings[12];
        this.timeText.setTag(null);
        this.fullArtistText = (TextView) bindings[7];
        this.fullArtistText.setTag(null);
        this.fullTitleText = (TextView) bindings[8];
        this.fullTitleText.setTag(null);
        this.seekBarLayout = (ConstraintLayout) bindings[9];
        this.seekBarLayout.setTag(null);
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
            // 128 is 0x80, a bit that every value mask below includes, so the next pass recomputes
            // and writes every view, listeners and tints included.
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
        // Returns false for unknown ids, so the caller knows the variable was not accepted.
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
        // The id is the slot used in updateRegistration: 0 progress, 1 title, 2 subtitle, 3 time.
        // Returning true tells the binding framework that a rebind is needed.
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
    /**
     * ObservableInt and ObservableField report a new value with BR._all, so only that id marks the
     * bit, here and in the three handlers below. Any other id is ignored.
     */
    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTime(ObservableField time, int fieldId) {
        if (fieldId == BR._all) {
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
            // Snapshot and reset under the lock. A change arriving after this sets a fresh bit and
            // schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainActivity activity = this.activity;
        Track trackPlaying = this.track;
        PlayerSettings playbackViewModel = this.playbackViewModel;

        // 0x90 means the activity changed or everything was invalidated. With a non-null activity
        // the five listeners are reused or created and pointed at it. With a null activity they
        // are all null, so the later setOnClickListener calls clear the buttons' click handlers.
        long activityChanged = dirtyFlags & 0x90L;
        ShuffleClickListener shuffleClick;
        PlayClickListener playClick;
        NextClickListener nextClick;
        PreviousClickListener previousClick;
        LoopClickListener loopClick;
        if (activityChanged != 0 && activity!=null) {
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
        Drawable playPauseDrawable;
        String trackPlayingTime;
        Object trackPlayingImage;
        Drawable miniPlayPauseDrawable;
        String trackPlayingSubtitle;
        String trackPlayingArtist;
        String trackPlayingTitle;
        int trackPlayingProgress;
        // 0xef is every bit except the activity bit, so an activity-only change (0x10) skips all
        // track work. Inside, each value has its own mask. When that mask misses, the value keeps
        // a default that is never written, because the view update uses the same mask.
        long trackValuesChanged = dirtyFlags & 0xefL;
        if (trackValuesChanged != 0) {
            // 0xa1 is progress, track or full invalidation. Example: setTrack sets 0x20, which
            // matches this mask and also the title, subtitle and time masks, so all four
            // observables are re-registered on the new track.
            long progressChanged = dirtyFlags & 0xa1L;
            if (progressChanged != 0) {
                ObservableInt trackPlayingProgressField;
                if (trackPlaying != null) {
                    trackPlayingProgressField = trackPlaying.progress;
                } else {
                    trackPlayingProgressField = null;
                }
                // updateRegistration moves the slot 0 listener onto the current track's progress
                // field and drops the one on the previous field; with null it only removes the old
                // listener. A missing field reads as progress 0.
                this.updateRegistration(0, trackPlayingProgressField);
                if (trackPlayingProgressField != null) {
                    trackPlayingProgress = trackPlayingProgressField.get();
                } else {
                    trackPlayingProgress = 0;
                }
            } else {
                trackPlayingProgress = 0;
            }
            // 0xa0 is track or full invalidation. Play state, cover image, artist and visibility
            // are read only when the track itself is replaced or everything is invalidated. A
            // change inside the track that does not go through the four observables reaches these
            // views only on such a pass.
            long trackChanged = dirtyFlags & 0xa0L;
            if (trackChanged != 0) {
                boolean trackPlayingIsPlaying;
                if (trackPlaying != null) {
                    trackPlayingIsPlaying = trackPlaying.isPlaying();
                    trackPlayingImage = trackPlaying.getImage();
                    trackPlayingArtist = trackPlaying.artist;
                    // controls are hidden (INVISIBLE) while a radio station (type 4) plays
                    trackPlayingVisibility = (trackPlaying.type == 4 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    trackPlayingArtist = null;
                    // With no track the controls stay visible and both play buttons show their
                    // play icons.
                    trackPlayingVisibility = View.VISIBLE;
                    trackPlayingIsPlaying = false;
                    trackPlayingImage = null;
                }
                if ((trackChanged) != 0) {
                    if (trackPlayingIsPlaying) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // The full player uses circled play and pause icons and the mini player uses plain
                // ones; both follow the same isPlaying value.
                playPauseDrawable = trackPlayingIsPlaying ? AppCompatResources.getDrawable(this.playPauseButton.getContext(), sk.talberel.musicandvideo.R.drawable.ic_pause_circle) : AppCompatResources.getDrawable(this.playPauseButton.getContext(), sk.talberel.musicandvideo.R.drawable.ic_play_circle);
                miniPlayPauseDrawable = AppCompatResources.getDrawable(this.miniPlayPauseButton.getContext(), trackPlayingIsPlaying ? sk.talberel.musicandvideo.R.drawable.ic_pause : sk.talberel.musicandvideo.R.drawable.ic_play_arrow);
            } else {
                trackPlayingArtist = null;
                playPauseDrawable = null;
                miniPlayPauseDrawable = null;
                trackPlayingVisibility = View.VISIBLE;
                trackPlayingImage = null;
            }
            // 0xa2 covers a title change in slot 1. A new value in the title field sets only 0x2,
            // so this block and the two title views are the only work done.
            long titleChanged = dirtyFlags & 0xa2L;
            if (titleChanged != 0) {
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
            // Subtitle and time follow the same pattern, in slots 2 and 3 under masks 0xa4 and
            // 0xa8.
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
            playPauseDrawable = null;
            trackPlayingArtist = null;
            trackPlayingSubtitle = null;
            trackPlayingVisibility = View.VISIBLE;
            miniPlayPauseDrawable = null;
            trackPlayingTime = null;
            trackPlayingTitle = null;
            trackPlayingProgress = 0;
        }
        // 0xe0 is settings, track or full invalidation. The tints need both the loop and shuffle
        // flags and the track, whose getTintColor turns each flag into a color.
        long settingsChanged = dirtyFlags & 0xe0L;
        int loopTint;
        int shuffleTint;
        if (settingsChanged != 0) {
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
                loopTint = trackPlaying.getTintColor(this.getRoot()
                                .getContext(), isLoop);

                shuffleTint = trackPlaying.getTintColor(this.getRoot()
                        .getContext(), isShuffle);
            } else {
                // Without a track both tints are 0, which is a fully transparent color once
                // wrapped by ColorStateList.valueOf.
                loopTint = 0;
                shuffleTint = 0;
            }
        } else {
            loopTint = 0;
            shuffleTint = 0;
        }

        // setImageTintList exists only from API 21, so on older builds the tints are computed but
        // not applied.
        if (settingsChanged != 0
                && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.repeatButton.setImageTintList(ColorStateList.valueOf(loopTint));
            this.shuffleButton.setImageTintList(ColorStateList.valueOf(shuffleTint));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.repeatButton.setOnClickListener(loopClick);
            this.miniPlayPauseButton.setOnClickListener(playClick);
            this.playPauseButton.setOnClickListener(playClick);
            this.shuffleButton.setOnClickListener(shuffleClick);
            this.nextButton.setOnClickListener(nextClick);
            this.previousButton.setOnClickListener(previousClick);
        }
        // Repeat, shuffle and the seek bar share one visibility, and both cover-art views load the
        // same image.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.repeatButton.setVisibility(trackPlayingVisibility);
            this.miniPlayPauseButton.setImageDrawable(miniPlayPauseDrawable);
            this.playPauseButton.setImageDrawable(playPauseDrawable);
            this.shuffleButton.setVisibility(trackPlayingVisibility);
            MediaUtilsKt.loadImage(this.miniCoverArt, trackPlayingImage, false);
            MediaUtilsKt.loadImage(this.coverArt, trackPlayingImage, false);
           TextViewBindingAdapter.setText(this.fullArtistText, trackPlayingArtist);
            this.seekBarLayout.setVisibility(trackPlayingVisibility);
           TextViewBindingAdapter.setText(this.artistText, trackPlayingArtist);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
           TextViewBindingAdapter.setText(this.subtitleText, trackPlayingSubtitle);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
           TextViewBindingAdapter.setText(this.timeText, trackPlayingTime);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
           TextViewBindingAdapter.setText(this.fullTitleText, trackPlayingTitle);
           TextViewBindingAdapter.setText(this.titleText, trackPlayingTitle);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.progressBar.setProgress(trackPlayingProgress);
            // The progress bar always takes the value, while the seek bar is set only when the
            // value differs from what it already shows.
            if (trackPlayingProgress != this.seekBar.getProgress()) {
                this.seekBar.setProgress(trackPlayingProgress);
            }
        }
    }
    /**
     * Each setter stores its value, marks its bit (0x10, 0x20 or 0x40), notifies observers of this
     * binding and asks for a rebind. The views change only when executeBindings runs.
     */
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
    /**
     * The five listeners forward a click to the matching MainActivity handler. They are attached
     * only after executeBindings has given them a non-null activity; otherwise the buttons receive
     * null.
     */
    public static class LoopClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onClickButtonLoop(view);
        }
    }

    public static class PreviousClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onClickButtonPrevious(view);
        }
    }

    public static class NextClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onClickButtonNext(view);
        }
    }

    public static class PlayClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onClickButtonPlay(view);
        }
    }

    public static class ShuffleClickListener implements View.OnClickListener{
        public MainActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onClickButtonShuffle(view);
        }
    }


}
