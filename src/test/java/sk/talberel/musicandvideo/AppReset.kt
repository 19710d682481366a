package sk.talberel.musicandvideo

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager2.widget.ViewPager2
import app.music.data.MediaStoreProvider
import app.prefs.PreferencesKt
import com.karumi.dexter.Dexter
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.musicandvideo.db.MusicDatabase
import sk.talberel.musicandvideo.ui.MainActivity
import java.net.ServerSocket
import java.time.Duration

/**
 * Gives each test a first-run app: Robolectric makes a new Application per test, but the app's
 * statics (preferences, database, flags) outlive it. Also registers the test media store, and sends
 * plain HTTP to other hosts (the radios' `.example` ones) to a closed port here: no DNS, no way out.
 */
class AppReset : ExternalResource() {

    /**
     * Resetting before each test as well covers statics left by tests that do not use this rule.
     */
    override fun before() = reset()

    override fun after() {
        // the test's screens close as the system closes them, so that what their background work hands on later
        // (a paged list's diff, say) reaches no window in the next test, where each frame would move the clock
        val system = InstrumentationRegistry.getInstrumentation()
        with(ActivityLifecycleMonitorRegistry.getInstance()) {
            // The steps go pause, stop, destroy, as the system does. Each stage query runs after
            // the step before it, so an activity paused here is stopped and then destroyed below.
            getActivitiesInStage(Stage.RESUMED).forEach { system.callActivityOnPause(it) }
            (getActivitiesInStage(Stage.PAUSED) + getActivitiesInStage(Stage.STARTED)).forEach { system.callActivityOnStop(it) }
            (getActivitiesInStage(Stage.STOPPED) + getActivitiesInStage(Stage.CREATED)).forEach {
                system.callActivityOnDestroy(it)
                // Destroying does not detach the window, so the decor view is removed here when it
                // is still attached.
                if (it.window.decorView.parent != null) it.windowManager.removeViewImmediate(it.window.decorView)
            }
        }
        reset()
    }

    private fun reset() {
        // commit, not apply, so the preferences are empty before the next line reads any.
        PreferencesKt.preferences.edit().clear().commit()
        // a screen's paged list may still be opening it on Room's IO thread: getting it open waits for that open
        // first, as closing meanwhile would deadlock (the close holds Room's close lock, the open needs it)
        MusicDatabase.instance?.apply { openHelper.writableDatabase }?.close()
        // The next getDatabase call then builds a new database on this test's Application.
        MusicDatabase.instance = null
        AndroidApp.mediaObserverRegistered = false
        MusicPlayerService.running = false
        MediaStoreProvider.songs.clear()
        MediaStoreProvider.albums.clear()
        // Registers the test media store under the "media" authority for the current Application.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Dexter keeps one request at a time in a static: an unanswered one would refuse the next test's
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // lifecycle 2.4 keeps the first Application in a static factory: view models would open its database
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // 127.* stays direct (http.nonProxyHosts' default)
        System.setProperty("http.proxyHost", "127.0.0.1")
        // Binding port 0 gets a free port, and use closes it at once, so proxied requests find
        // nothing listening there.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
    }

    companion object {
        fun grantStorage() =
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        /** Runs the main looper until [done], letting background work (Room, IO) go on meanwhile. */
        fun settle(done: () -> Boolean = { false }) {
            // At most 100 rounds: 5 s of looper time and about 2 s of real sleep. On timeout it
            // returns without failing.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return
                // Real time for background threads, which the looper's clock does not move.
                Thread.sleep(20)
            }
        }

        /** Moves [main]'s pager to page [index] as a tap on its tab does; gives the page once it is there. */
        inline fun <reified T : Fragment> page(main: MainActivity, index: Int): T {
            main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(index, false)
            // ViewPager2's adapter tags its fragments "f" plus the page id, here the index.
            settle { main.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
            return main.supportFragmentManager.findFragmentByTag("f$index") as T
        }

        /** Lays [list] out (720 x 4000 px) and gives its rows. */
        fun rows(list: RecyclerView): List<View> {
            // 4000 px of height lets every row of a short list be laid out at once. Rows past that
            // height would not exist.
            list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** The non-empty texts under [view], in tree order. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
