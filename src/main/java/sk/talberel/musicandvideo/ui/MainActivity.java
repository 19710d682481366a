/*
 * The main screen: a tabbed pager whose pages are driven through the MusicViewModel's position,
 * selection and query LiveData, a player panel bound to the current Track, and the ad and reward
 * flow. The player service's current song reaches the panel through an observer that stays
 * registered while other screens are on top. The panel's buttons send actions to
 * MusicPlayerService. Reminder notifications arrive as intent extras and run after a short delay
 * on the main handler. Everything registered here (handler callbacks, the forever observer, the
 * coroutine job) is released in onDestroy.
 */
package sk.talberel.musicandvideo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import app.ads.CachedViewActivity;
import app.ads.BannerAdListener;
import app.ads.MainDismissListener;
import app.ads.RemoveAdsClickListener;
import app.ads.RewardContentCallback;
import app.ads.RewardEarnedListener;
import app.ads.WatchAdClickListener;
import app.data.model.Song;
import app.media.PlayerSettings;
import app.media.Track;
import app.playlist.adapter.MainPagerAdapter;
import app.prefs.PreferencesKt;
import app.ui.binding.ActivityMainBinding;
import app.viewmodel.ItemPlayingStateCoroutine;
import app.viewmodel.MusicViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.MusicPlayerService;
import sk.talberel.musicandvideo.R;

/**
 * The main screen: the six pages of the library and radio, and the sliding player panel.
 */
public final class MainActivity extends CachedViewActivity implements CoroutineScope {

    // the current player item
    public Track currentTrack;

    /**
     * Runs the delayed reminder tasks and the radio song updater on the main thread; onDestroy
     * clears all of its callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AlertDialog adsDialog;

    // a rewarded ad is being loaded for the open dialog
    public boolean isPaused;

    // the remove-ads dialog was closed without watching an ad
    public boolean isAdsRemoved = true;

    /**
     * The parent job of this activity's coroutine scope, cancelled in onDestroy.
     */
    private final CompletableJob job = JobKt.Job(null);
    /**
     * Posted by showTrack only while a type-4 track plays.
     */
    private final RadioSongUpdater radioSongUpdater = new RadioSongUpdater(this);
    // the player service's current item: shown in the panel, its play state stored for the lists
    private final Observer<Track> currentSongObserver = track -> {
        // A null value is ignored, so the panel keeps its last track.
        if (track == null) {
            return;
        }
        showTrack(track);
        // Launched in the view model's scope on IO, not in this activity's job, so onDestroy does
        // not cancel it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new ItemPlayingStateCoroutine(getViewModel(), track).invoke(continuation));
    };
    private ActivityMainBinding binding;
    private MusicViewModel viewModel;
    private PlayerSettings playerSettings;

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines started on this scope run on the main thread and end with job.cancel in
        // onDestroy.
        return Dispatchers.getMain().plus(job);
    }

    @Override
    public MusicViewModel getViewModel() {
        // Created on first use; the observer field and the overridden getter may both need it
        // before or after proceed runs.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void proceed() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
        playerSettings = PreferencesKt.getPlayerSettings();
        binding.setPlaybackViewModel(playerSettings);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        final ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.view_pager);
        viewPager.setAdapter(new MainPagerAdapter(this));
        // Tab titles are indexed by page position, so the array needs an entry for every page of
        // the adapter.
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        new TabLayoutMediator((TabLayout) findCachedView(R.id.tab_layout), viewPager,
                (tab, position) -> tab.setText(titles[position])).attach();

        final MusicViewModel vm = getViewModel();
        // Null positions are skipped; other values scroll the pager smoothly to that page.
        vm.getPositionLiveData().observe(this, position -> {
            if (position != null) viewPager.setCurrentItem(position, true);
        });
        vm.getPlayingLiveData().observe(this, playing -> {
            if (Boolean.TRUE.equals(playing)) {
                // The flag is reset before the service starts, so one request plays once, and a
                // value redelivered to a new observer finds false.
                vm.getPlayingLiveData().setValue(false);
                MusicPlayerService.Companion.play(this);
            }
        });
        // also while another screen (a detail) is in front, so that its list highlights what plays
        vm.getCurrentSongLiveData().observeForever(currentSongObserver);
        // the last item played, until the player service reports
        Track lastTrack = PreferencesKt.get("current_song", Track.class);
        // When the service is not running, a stored track may still say playing; marking it PAUSED
        // makes the panel show play, and togglePlayback then takes the prepare path.
        if (lastTrack != null && !MusicPlayerService.Companion.getRunning()) {
            lastTrack.setPlayState(Song.PlayState.PAUSED);
        }
        showTrack(lastTrack);
        AndroidApp app = AndroidApp.getInstance();
        app.appData.observe(this, new AppDataObserver<>(app, this));

        app.loadBannerAd((ViewGroup) findCachedView(R.id.ad_view_container), getWindowManager().getDefaultDisplay(), new BannerAdListener(this));
        // The launch intent is checked here, later intents in onNewIntent.
        handleNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotification(intent);
    }

    // a reminder's notification: 0 offers to remove ads, any other type the radio page
    private void handleNotification(Intent intent) {
        // -1 means no reminder. The extra is removed so the same intent, read again when the
        // activity is recreated, does not repeat the action.
        int type = intent.getIntExtra("notification_extras", -1);
        intent.removeExtra("notification_extras");
        if (type >= 0) {
            // Maps the notification type to a task action: 0 becomes 1 (remove-ads dialog), and
            // any other type becomes 0 (pager to page 5). The task runs half a second later.
            handler.postDelayed(new ReminderActionTask(type == 0 ? 1 : 0, this), 500L);
        }
    }

    private void showTrack(Track track) {
        if (track == null) {
            return;
        }
        currentTrack = track;
        binding.setTrack(track);
        // Any queued updater is dropped first, so at most one is pending even when tracks change
        // quickly.
        handler.removeCallbacks(radioSongUpdater);
        if (track.type == 4 && track.isPlaying()) {
            handler.post(radioSongUpdater);
        }
    }

    // sends an action (of the panel's buttons) to the player service, starting it first when needed
    private void startPlayer(String action) {
        startService(new Intent(this, MusicPlayerService.class).setAction(action));
    }

    public void togglePlayback() {
        Track track = currentTrack;
        if (track == null) {
            return;
        }
        // A playing track is paused. With the service running, a paused one resumes. Otherwise the
        // track is prepared and the service is started to play it.
        if (track.isPlaying()) {
            startPlayer(MusicPlayerService.ACTION_PAUSE);
        } else if (MusicPlayerService.Companion.getRunning()) {
            startPlayer(MusicPlayerService.ACTION_PLAY);
        } else {
            track.prepare();
            MusicPlayerService.Companion.play(this);
        }
    }

    public void onClickButtonPlay(View view) {
        togglePlayback();
    }

    public void onClickButtonNext(View view) {
        startPlayer(MusicPlayerService.ACTION_NEXT);
    }

    public void onClickButtonPrevious(View view) {
        startPlayer(MusicPlayerService.ACTION_PREVIOUS);
    }

    public void onClickButtonShuffle(View view) {
        // Flipped in memory, then saved and rebound so the panel shows the new state.
        playerSettings.shuffle = !playerSettings.shuffle;
        savePlayerSettings();
    }

    public void onClickButtonLoop(View view) {
        playerSettings.loop = !playerSettings.loop;
        savePlayerSettings();
    }

    private void savePlayerSettings() {
        // Stored as JSON under "player_settings".
        PreferencesKt.putString("player_settings", new Gson().toJson(playerSettings));
        binding.setPlaybackViewModel(playerSettings);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Every keystroke, including clearing the field, pushes the text to the view
                // model.
                getViewModel().getQueryLiveData().setValue(text);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.create_playlist || id == R.id.add_radio) {
            // the playlists page opens the editor on selection 1, the radio page the add dialog on 5
            getViewModel().getPositionLiveData().setValue(id == R.id.create_playlist ? 3 : 5);
            getViewModel().getSelectionLiveData().setValue(id == R.id.create_playlist ? 1 : 5);
            return true;
        } else if (id == R.id.remove_ads) {
            showRemoveAdsDialog();
            return true;
        } else if (id == R.id.theme_color) {
            new ThemeDialog(this).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showRemoveAdsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remove_ads, null);
        view.findViewById(R.id.remove_ads_button).setOnClickListener(new RemoveAdsClickListener(this));
        LinearLayout watchAd = view.findViewById(R.id.watch_ad_layout);
        watchAd.setOnClickListener(new WatchAdClickListener(watchAd, this));
        // Kept so that the reward callbacks can dismiss the dialog.
        adsDialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(view)
                .setOnDismissListener(new MainDismissListener(this))
                .show();
    }

    // takes the ads off this screen; save: the app is ad-free for good, so its reminder goes too
    public void removeAds(boolean save) {
        // Null-checked because the container may not be in the cached layout.
        ViewGroup container = (ViewGroup) findCachedView(R.id.ad_view_container);
        if (container != null) {
            container.removeAllViews();
        }
        // the bottom layout takes the banner's place
        updateBottomLayout(true);
        if (save) {
            // Cancels reminder type 0, the one AndroidApp schedules while ads are shown.
            sk.talberel.musicandvideo.helpers.AlarmReceiver.Companion.cancelAlarm(this, 0);
        }
        // Rebuilding the menu runs onPrepareOptionsMenu, which hides the remove-ads item once the
        // app is ad-free.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem removeAds = menu.findItem(R.id.remove_ads);
        if (removeAds != null) {
            removeAds.setVisible(!AndroidApp.getInstance().isAdFree());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRewardLoaded() {
        // the user waits for the ad in the open dialog: show it
        if (isPaused && !isAdsRemoved && rewardedAd != null) {
            // The dialog may never have been opened, so adsDialog can be null.
            if (adsDialog != null) {
                adsDialog.dismiss();
            }
            // The content callback is set before show so that it receives the ad's full-screen
            // events.
            rewardedAd.setFullScreenContentCallback(new RewardContentCallback(this));
            rewardedAd.show(this, RewardEarnedListener.instance);
        }
    }

    @Override
    public void onRewardLoadFailed() {
        // A failed load closes the waiting dialog instead of leaving it open.
        if (adsDialog != null) {
            adsDialog.dismiss();
        }
    }

    @Override
    public void onRewardClosed() {
        // Nothing happens without a reward; an amount of 2 gives TimeUnit.HOURS.toMillis(2) =
        // 7,200,000 ms without ads. removeAds(false) keeps the remove-ads reminder.
        if (rewardAmount > 0) {
            // a reward stands for hours without ads
            AndroidApp.getInstance().removeAdsFor(TimeUnit.HOURS.toMillis(rewardAmount));
            removeAds(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the reminder tasks
        // and the radio updater.
        handler.removeCallbacksAndMessages(null);
        getViewModel().getCurrentSongLiveData().removeObserver(currentSongObserver);
        // Cancels the coroutines started on this activity's scope.
        job.cancel(null);
    }
}
