/*
 * Abstract binding for the main screen layout. It keeps the sliding panel view and three bound
 * variables: player settings, the activity and the current track. The setters are abstract, so how
 * each variable is marked dirty and passed on is left to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.media.PlayerSettings;
import app.media.Track;
import sk.talberel.musicandvideo.ui.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final SlidingUpPanelLayout slidingPanel;
    public PlayerSettings playbackViewModel;
    public MainActivity activity;
    public Track track;

    /**
     * Of the views passed in, only the sliding panel is kept in a field; the rest go unused here.
     */
    public ActivityMainBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CoordinatorLayout coordinatorLayout,
            DrawerLayout drawerLayout,
            NavigationView navigationView,
            SlidingUpPanelLayout slidingPanel,
            TabLayout tabLayout,
            Toolbar toolbar,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingPanel = slidingPanel;
    }

    public abstract void setActivity(MainActivity activity);

    public abstract void setTrack(Track track);

    public abstract void setPlaybackViewModel(PlayerSettings playbackViewModel);
}
