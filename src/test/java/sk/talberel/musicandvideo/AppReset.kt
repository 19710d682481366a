package sk.talberel.musicandvideo

import android.Manifest
import android.os.Looper
import app.music.data.MediaStoreProvider
import app.prefs.PreferencesKt
import com.karumi.dexter.Dexter
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk.talberel.musicandvideo.db.MusicDatabase
import java.time.Duration

/**
 * Gives each test a first-run app: Robolectric makes a new Application per test, but the app's
 * statics (preferences, database, flags) outlive it. Also registers the test media store.
 */
class AppReset : ExternalResource() {

    override fun before() = reset()

    override fun after() = reset()

    private fun reset() {
        PreferencesKt.preferences.edit().clear().commit()
        MusicDatabase.instance?.close()
        MusicDatabase.instance = null
        AndroidApp.mediaObserverRegistered = false
        MusicPlayerService.running = false
        MediaStoreProvider.songs.clear()
        MediaStoreProvider.albums.clear()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Dexter keeps one request at a time in a static: an unanswered one would refuse the next test's
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // lifecycle 2.4 keeps the first Application in a static factory: view models would open its database
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    companion object {
        fun grantStorage() =
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        /** Runs the main looper until [done], letting background work (Room, IO) go on meanwhile. */
        fun settle(done: () -> Boolean = { false }) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return
                Thread.sleep(20)
            }
        }
    }
}
