/*
 * Drives the radio page, pager page 5 of the main screen, through its three toggle tabs, the
 * default stations loaded into an empty recommended tab, and the add-station dialog. Helpers open
 * the page, switch tabs until exactly one toggle is checked, and read rows through their data
 * bindings as "name|genre" strings. Each wait goes through settle before the assert. Stations are
 * served by IcyRadioServer instances on local ports, and each test's servers are closed
 * afterwards. AppReset routes plain HTTP for other hosts to a closed local port, and one test
 * points the proxy at a server instead.
 */
package app.radio.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.databinding.DataBindingUtil
import app.data.model.Radio
import app.data.model.Song
import app.media.Track
import app.prefs.PreferencesKt
import app.ui.binding.ItemRadioBindingImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.MusicPlayerService
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.db.MusicDatabase
import sk.talberel.musicandvideo.ui.MainActivity
import stubs.IcyRadioServer

/** The radio page of the main screen: its three tabs, the default stations, adding a station. */
@RunWith(RobolectricTestRunner::class)
class RadioFragmentTest {

    @get:Rule val reset = AppReset()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reaches the database that is open at that moment rather than one
     * AppReset has since closed.
     */
    private val dao get() = MusicDatabase.companion.getDatabase(app).radioDao()
    private val servers = mutableListOf<IcyRadioServer>()
    private lateinit var activity: MainActivity
    private lateinit var page: View

    /**
     * Closes every server the test opened, including when the test failed.
     */
    @After
    fun closeServers() = servers.forEach { it.close() }

    private fun openRadioPage() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        page = AppReset.page<RadioFragment>(activity, 5).requireView()
    }

    /**
     * AppReset.rows lays the list out first. getBinding then gives each row's
     * ItemRadioBindingImpl, through which its title, subtitle and buttons are read.
     */
    private fun rows() =
        AppReset.rows(page.findViewById(R.id.recycler_view)).map { DataBindingUtil.getBinding<ItemRadioBindingImpl>(it)!! }

    /** Waits until the list shows these "name|genre" rows. */
    private fun expectRows(vararg expected: String) {
        val shown = { rows().map { "${it.titleView.text}|${it.subtitleView.text}" } }
        AppReset.settle { shown() == expected.toList() }
        // settle returns after its last round without failing, so this assert reports the rows
        // actually shown when the wait ran out.
        assertEquals(expected.toList(), shown())
    }

    private fun tab(id: Int) {
        // Waits until the clicked toggle is the only checked one of the three, so the rows read
        // afterwards belong to that tab.
        page.findViewById<View>(id).performClick()
        val checked = { listOf(R.id.button_recommended, R.id.button_my_library, R.id.button_favorites)
            .filter { page.findViewById<AppCompatToggleButton>(it).isChecked } }
        AppReset.settle { checked() == listOf(id) }
        assertEquals(listOf(id), checked())
    }

    /**
     * single fails if no row, or more than one row, has that name.
     */
    private fun row(name: String) = rows().single { it.titleView.text == name }

    @Test
    fun tabsListTheirStationsAndTheHeartAndDeleteChangeThem() {
        runBlocking(Dispatchers.IO) {
            // As the tabs below show, Chosen FM is recommended and carries a raw image id, Mine FM
            // is only in the library, and Loved FM is in the library and a favourite.
            dao.insertAll(arrayOf(
                Radio(0, "http://a.radio.example/", "Chosen FM", "Pop", R.raw.online_radio_0.toString(), false, true, Song.PlayState.IDLE),
                Radio(0, "http://b.radio.example/", "Mine FM", "Jazz", "", false, false, Song.PlayState.IDLE),
                Radio(0, "http://c.radio.example/", "Loved FM", "Rock", "", true, false, Song.PlayState.IDLE)))
        }
        openRadioPage()
        expectRows("Chosen FM|Pop")
        assertEquals(View.GONE, row("Chosen FM").deleteButton.visibility) // no delete for a recommended station
        tab(R.id.button_my_library)
        expectRows("Mine FM|Jazz", "Loved FM|Rock")
        assertEquals(View.VISIBLE, row("Mine FM").deleteButton.visibility)
        tab(R.id.button_favorites)
        expectRows("Loved FM|Rock")

        tab(R.id.button_my_library)
        expectRows("Mine FM|Jazz", "Loved FM|Rock")
        // The heart makes Mine FM a favourite and the delete removes Loved FM. The library then
        // keeps one row, and favourites shows only Mine FM.
        row("Mine FM").favoriteButton.performClick()
        row("Loved FM").deleteButton.performClick()
        expectRows("Mine FM|Jazz")
        tab(R.id.button_favorites)
        expectRows("Mine FM|Jazz")

        row("Mine FM").container.performClick() // plays it, as a favourite
        // Waits until a service start is queued. The track stored under "current_song" then
        // carries the station's URL and the values asserted next.
        AppReset.settle { shadowOf(app).peekNextStartedService() != null }
        val playing = PreferencesKt.get("current_song", Track::class.java)
        assertEquals(listOf("http://b.radio.example/", 4, 2, true), listOf(playing.url, playing.type, playing.subType, playing.isPlaying))
        assertEquals(MusicPlayerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun defaultStationsFillTheEmptyRecommendedTabWhenOnline() {
        // the stations' .example URLs reach a stand-in here through the HTTP proxy setting
        val proxy = IcyRadioServer("Any FM", "Lounge", "Song", 0).also { servers += it }
        // Every .example station URL now reaches this server, so each default station reads the
        // server's "Lounge" genre.
        System.setProperty("http.proxyPort", proxy.port.toString())
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With no active network, the recommended tab shows the no-internet text instead of
        // loading the defaults.
        connectivity.setActiveNetworkInfo(null)
        openRadioPage()
        val empty = page.findViewById<TextView>(R.id.empty_text)
        AppReset.settle { empty.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_internet_connection), empty.text.toString())

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Once the network is up, leaving the tab and coming back makes the recommended list load
        // again.
        tab(R.id.button_my_library)
        tab(R.id.button_recommended)
        // The names are the defaults' own, while each genre is the one the server sends.
        expectRows("Jazz Radio|Lounge", "Rock Radio|Lounge", "News Radio|Lounge")
        assertEquals(View.GONE, empty.visibility)
        // The defaults are stored in order, each with its raw image id as a string.
        val stored = runBlocking(Dispatchers.IO) { dao.recommended }
        assertEquals(listOf(R.raw.online_radio_0, R.raw.online_radio_1, R.raw.online_radio_2).map { it.toString() },
            stored.map { it.imageUri })
    }

    @Test
    fun addingAStationStoresItsIcyNameAndGenre() {
        val station = IcyRadioServer("Test FM", "Jazz", "Song", 0).also { servers += it }
        val nameless = IcyRadioServer(null, null, "Song", 0).also { servers += it }
        openRadioPage()
        tab(R.id.button_my_library)
        // Types the URL into the latest dialog's field and presses OK. It returns that dialog so
        // the caller can read the field's error or check whether the dialog closed.
        fun add(url: String): AlertDialog {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.edit_text)!!.setText(url)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            return dialog
        }
        fun error(dialog: AlertDialog) = dialog.findViewById<EditText>(R.id.edit_text)!!.error?.toString()

        page.findViewById<View>(R.id.button_action).performClick()
        AppReset.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // An empty text and a text that is not a URL each leave the dialog open with its own error
        // message.
        assertEquals(app.getString(R.string.radio_url_empty), error(add("")))
        assertEquals(app.getString(R.string.radio_url_wrong), error(add("not a url")))
        // A valid URL closes the dialog, and the station is listed with the name and genre its
        // server sends.
        assertFalse(add(station.url).isShowing)
        expectRows("Test FM|Jazz")
        AppReset.settle { station.listeners == 0 } // the header read hangs up
        assertEquals(0, station.listeners)

        // The menu item opens the same dialog. The nameless server sends no name or genre, so
        // adding it fails with a snackbar and only Test FM stays in the library.
        shadowOf(activity).clickMenuItem(R.id.add_radio)
        AppReset.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        add(nameless.url)
        val snackbarText = app.getString(R.string.add_radio_error)
        AppReset.settle { AppReset.texts(activity.window.decorView).contains(snackbarText) }
        assertTrue(AppReset.texts(activity.window.decorView).contains(snackbarText))
        assertEquals(listOf("Test FM"), runBlocking(Dispatchers.IO) { dao.notRecommended }.map { it.name })
    }
}
