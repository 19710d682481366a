/*
 * Looks up the main layout's views once and forwards its three variables into the included music
 * player binding. Each setter stores its value, sets its own bit in dirtyFlags under the object's
 * lock and requests a rebind. executeBindings then takes and clears the bits. It passes on only
 * the variables whose own bit, or the invalidate-all bit, is set, and then runs the player's own
 * pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.media.PlayerSettings;
import app.media.Track;
import sk.talberel.musicandvideo.BR;
import sk.talberel.musicandvideo.R;
import sk.talberel.musicandvideo.ui.MainActivity;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    public final MusicPlayerBinding musicPlayer;


    /**
     * Bits: 1 player settings, 2 activity, 4 track, 8 invalidate-all. The constructor's
     * invalidateAll replaces the initial all-ones value with 8.
     */
    public long dirtyFlags = -1L;

    static {
        // Eight view slots. setIncludes on layout slot 0 records that array index 1 holds the
        // binding of the included music_player layout, not a plain view.
        includes = new ViewDataBinding.IncludedLayouts(8);
        String[] includedLayouts = {"music_player"};
        int[] indexes = {1};
        int[] layouts = {R.layout.music_player};
        includes.setIncludes(0, includedLayouts, indexes, layouts);

        // Fills slots 2–7. Slot 0 is the sliding panel and slot 1 is the included player.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.drawer_layout, 2);
        viewIds.put(R.id.coordinator_layout, 3);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.tab_layout, 5);
        viewIds.put(R.id.view_pager, 6);
        viewIds.put(R.id.navigation_view, 7);
    }


    public ActivityMainBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, includes, viewIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0, (CoordinatorLayout) views[3], (DrawerLayout) views[2], (NavigationView) views[7], (SlidingUpPanelLayout) views[0], (TabLayout) views[5], (Toolbar) views[4], (ViewPager2) views[6]);
        musicPlayer = (MusicPlayerBinding) views[1];
        if (musicPlayer != null) {
            setContainedBinding(musicPlayer);
        }
        slidingPanel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter called during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlayerSettings playerSettings = this.playbackViewModel;
        MainActivity activity = this.activity;
        Track track = this.track;
        // Each mask pairs a variable's bit with invalidate-all bit 8: 9 = 1|8, 10 = 2|8, 12 = 4|8.
        // After only setTrack, dirtyFlags is 4. 4 & 12 forwards the track, while 4 & 9 and 4 & 10
        // are zero and skip the other two.
        long playbackViewModelChanged = dirtyFlags & 9L;
        long activityChanged = dirtyFlags & 10L;
        if ((dirtyFlags & 12L) != 0L) {
            musicPlayer.setTrack(track);
        }
        if (playbackViewModelChanged != 0L) {
            musicPlayer.setPlaybackViewModel(playerSettings);
        }
        if (activityChanged != 0L) {
            musicPlayer.setActivity(activity);
        }
        // Runs the player's pending bindings within this pass instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(musicPlayer);
    }

    @Override
    public boolean onFieldChange(int index, Object field, int localFieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    /**
     * requestRebind schedules executeBindings rather than running it, so several setters called in
     * a row are applied together in one pass.
     */
    @Override
    public void setActivity(MainActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }

    @Override
    public void setTrack(Track Track) {
        this.track = Track;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.track);
        requestRebind();
    }

    @Override
    public void setPlaybackViewModel(PlayerSettings PlayerSettings) {
        this.playbackViewModel = PlayerSettings;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.playbackViewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.playbackViewModel == variableId) {
            setPlaybackViewModel((PlayerSettings) variable);
        } else if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else if (BR.track == variableId) {
            setTrack((Track) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return musicPlayer.hasPendingBindings();
    }

    /**
     * Replacing all bits with 8 makes every mask in executeBindings match. The player is
     * invalidated too, so its whole view refreshes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        musicPlayer.invalidateAll();
        requestRebind();
    }
}
