/*
 * Checks that the analytical and marketing cookie choices in the privacy screen's cookie settings
 * dialog move together: clearing one clears both, checking one checks both, and each change also
 * reaches the stored preferences.
 */
package sk.talberel.musicandvideo.ui

import android.os.Looper
import android.widget.Button
import app.prefs.PreferencesKt
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.talberel.musicandvideo.AppReset
import sk.talberel.musicandvideo.R

@RunWith(RobolectricTestRunner::class)
class AcceptPrivacyTest {

    @get:Rule val reset = AppReset()

    @Test
    fun analyticalAndMarketingCookiesStayLinked() {
        // setup() takes the activity through create, start and resume, so the settings button
        // exists before it is clicked.
        val activity = Robolectric.buildActivity(AcceptPrivacyActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.button_cookie_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog's list binds its checked rows when laid out
        val list = activity.dialogListView
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1))

        list.performItemClick(list, 0, 0L) // uncheck analytical
        assertFalse(list.isItemChecked(0) || list.isItemChecked(1))
        // Unchecking analytical alone must also have stored marketing as off, not only redrawn
        // both rows.
        assertFalse(PreferencesKt.getBoolean("marketing_cookies_enabled"))

        list.performItemClick(list, 1, 0L) // check marketing
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1))
        // Checking marketing must store analytical as on as well, so the link holds in both
        // directions.
        assertTrue(PreferencesKt.getBoolean("analytical_cookies_enabled"))
    }
}
