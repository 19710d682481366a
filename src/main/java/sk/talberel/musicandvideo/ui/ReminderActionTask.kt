package sk.talberel.musicandvideo.ui

import androidx.viewpager2.widget.ViewPager2
import sk.talberel.musicandvideo.R

/**
 * Posted by MainActivity.handleNotification. Any action other than 0 and 1 does nothing.
 */
class ReminderActionTask(val action: Int, val activity: MainActivity) : Runnable {
    override fun run() {
        // 0: scroll the pager to page 5, 1: show the remove-ads dialog
        when (action) {
            0 -> activity.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(5, true)
            1 -> activity.showRemoveAdsDialog()
        }
    }
}
