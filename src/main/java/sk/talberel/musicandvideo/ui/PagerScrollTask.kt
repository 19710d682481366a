package sk.talberel.musicandvideo.ui

import androidx.viewpager2.widget.ViewPager2
import sk.talberel.musicandvideo.R

class PagerScrollTask(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        // 0: scroll the pager to page 5, 1: show the remove-ads dialog
        when (kind) {
            0 -> (target as MainActivity).findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(5, true)
            1 -> (target as MainActivity).showRemoveAdsDialog()
        }
    }
}
