package sk.talberel.musicandvideo.ui

import android.util.TypedValue
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferencesKt
import app.ui.binding.ItemCardBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.R

/** The theme colour choice of the main screen's menu and the app theme it gives the next screens. */
@RunWith(RobolectricTestRunner::class)
class ThemeColorTest {

    @get:Rule val reset = AppReset()

    /**
     * Read from resources, so the test follows the colour array as it is.
     */
    private val colors = RuntimeEnvironment.getApplication().resources.getIntArray(R.array.color_themes)

    private fun colorPrimary(theme: android.content.res.Resources.Theme) =
        TypedValue().also { theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data

    /** Opens the choice from the menu of a new main screen; gives the screen and the colour list (laid out with its dialog). */
    private fun openChoice(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.theme_color)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view_colors)
        AppReset.settle()
        return main to list
    }

    /** The positions of the shown colours that carry the check mark. */
    private fun checked(list: RecyclerView) = (0 until list.childCount).filter {
        // The check mark is the icon's drawable; unchecked rows have none.
        DataBindingUtil.getBinding<ItemCardBindingImpl>(list.getChildAt(it))!!.icon.drawable != null
    }

    @Test
    fun chosenColourIsStoredMarkedAndThemesTheNextScreen() {
        val (first, list) = openChoice()
        assertEquals(colors.size, list.adapter!!.itemCount)
        // Fresh preferences: the first colour is marked and used.
        assertEquals(listOf(0), checked(list))
        assertEquals(colors[0], colorPrimary(first.theme))

        // Child 3 requires at least four colours to be laid out.
        list.getChildAt(3).performClick()
        AppReset.settle()
        assertEquals(3, PreferencesKt.getInt("theme_color_index"))
        assertEquals(listOf(3), checked(list))

        // A new main screen reads the stored index when it is created.
        val (next, nextList) = openChoice()
        assertEquals(colors[3], colorPrimary(next.theme))
        assertEquals(listOf(3), checked(nextList))
    }
}
