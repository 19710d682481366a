package app.ads;

import android.view.View;

import app.viewmodel.MusicViewModel;

import sk.talberel.musicandvideo.R;

/**
 * Base activity whose bottom shows either the banner ad or the bottom layout.
 */
public abstract class BannerAdActivity extends RewardedAdBase {

    // a loaded banner takes the place of the bottom layout
    public boolean bannerAdLoaded;

    public abstract MusicViewModel getViewModel();

    /**
     * Can return null; updateBottomLayout checks for this before using the view.
     */
    public abstract View findCachedView(int id);

    /**
     * Shows the bottom layout (true), which hides the banner's container, or makes room for the
     * banner (false). Subclasses show their own bottom layout on top of this.
     */
    public void updateBottomLayout(boolean showBottomLayout) {
        final View container = findCachedView(R.id.ad_view_container);
        // Only true changes anything: false leaves the container as it is, and a missing container
        // is skipped.
        if (container != null && showBottomLayout) {
            container.setVisibility(View.GONE);
        }
    }
}
