/*
 * On each observed change, refreshes the ad state and removes the activity's ads when the app is
 * ad-free.
 */
package sk.talberel.musicandvideo.ui

import androidx.lifecycle.Observer
import sk.talberel.musicandvideo.AndroidApp

class AppDataObserver<T>(val app: AndroidApp, val activity: MainActivity) : Observer<T> {
    override fun onChanged(o: T) {
        app.refreshAdsState()
        if (app.isAdFree()) {
            activity.removeAds(true)
        }
    }
}
